/*
 * Keeps the login layout's two text fields and four buttons in step with a User model and a
 * LoginAtHandler. Each setter ORs a dirty bit and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and rewrites only the views whose masks they hit. The User
 * and its two ObservableFields are watched through slots 2, 0 and 1; their notifications arrive in
 * onFieldChange and set bits the same way, while typed text flows back through the two
 * InverseBindingListeners. Click listeners are reusable objects that forward to whichever handler
 * they were last given.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.LoginAtHandler;
import com.calririx.vicloth.ui.model.User;

/**
 * Binding for activity_login. The two EditTexts are two-way bound to user.user and user.pwd; the four
 * buttons call doConfirm, doRegister, loginByWechat and loginByQQ on the hander.
 * Dirty bits: 0x1 user.user, 0x2 user.pwd, 0x4 user, 0x8 hander, 0x10 full rebind.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Button mboundView6;
    // variables
    @Nullable
    private User mUser;
    @Nullable
    private LoginAtHandler mHander;
    // listeners
    private OnClickListenerImpl mHanderDoConfirmAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHanderDoRegisterAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHanderLoginByWechatAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHanderLoginByQQAndroidViewViewOnClickListener;
    // Copies typed text back into user.user; dropped if the User or its field is null.
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mboundView1androidTextAttrGet = TextViewBindingAdapter.getTextString(mboundView1);
            // mUser is read when the text changes, not when the watcher was installed. The same
            // watcher therefore follows later setUser calls without being replaced.
            User user = mUser;
            if (user != null && user.user != null) {
                user.user.set(mboundView1androidTextAttrGet);
            }
        }
    };
    // Copies typed text back into user.pwd.
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String mboundView2androidTextAttrGet = TextViewBindingAdapter.getTextString(mboundView2);
            User user = mUser;
            if (user != null && user.pwd != null) {
                user.pwd.set(mboundView2androidTextAttrGet);
            }
        }
    };

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10. Until then
     * hasPendingBindings reports true.
     */
    private long mDirtyFlags = -1;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // slots: 0 user.user, 1 user.pwd, 2 user
        super(bindingComponent, root, 3);
        // Seven slots, one for each view from index 0 to 6. Every one carries a binding
        // expression, so no id-only table is needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so the views get their text, watchers and listeners even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: every mask tested in executeBindings includes 0x10,
                // so this one bit already forces every section to run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        switch(variableId) {
            case BR.hander :
                setHander((LoginAtHandler) variable);
                return true;
            case BR.user :
                setUser((User) variable);
                return true;
        }
        return false;
    }

    public void setUser(@Nullable User User) {
        // Moves observation in slot 2 from the previous User to this one, or drops it when User is
        // null. After that, only the current User's notifications reach onChangeUser.
        updateRegistration(2, User);
        this.mUser = User;
        synchronized(this) {
            // Example: setUser sets 0x4, which hits both 0x15 and 0x16. The next pass re-reads
            // user.user and user.pwd and moves slots 0 and 1 onto the new object's fields; 0x18
            // misses, so the listeners are left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Nullable
    public User getUser() {
        return mUser;
    }
    public void setHander(@Nullable LoginAtHandler Hander) {
        // The handler is not registered for callbacks. This setter is the only way its click
        // listeners are refreshed, through bit 0x8.
        this.mHander = Hander;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hander);
        super.requestRebind();
    }
    @Nullable
    public LoginAtHandler getHander() {
        return mHander;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a dirty bit was set, so it schedules a rebind.
        // Returning false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUserUser((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeUserPwd((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserUser(ObservableField<String> UserUser, int fieldId) {
        // Only BR._all marks the field dirty, and that is the id ObservableField.set sends. A
        // notification for any other id returns false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUserPwd(ObservableField<String> UserPwd, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // A notification carrying a specific property id is ignored. Only a whole-object change of
        // the User makes the next pass re-read both fields.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step. A change that arrives while the views
            // are being written sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        LoginAtHandler hander = mHander;
        ObservableField<String> userUser = null;
        ObservableField<String> userPwd = null;
        String userUserGet = null;
        String userPwdGet = null;
        android.view.View.OnClickListener handerDoConfirmAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerDoRegisterAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerLoginByWechatAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handerLoginByQQAndroidViewViewOnClickListener = null;

        // 0x15 is full rebind, user or user.user. Slot 0 is re-registered on every hit so it
        // watches the current User's field. A null User registers null, which drops the old watch,
        // and leaves the text null.
        if ((dirtyFlags & 0x15L) != 0) {
                if (user != null) {
                    // read user.user
                    userUser = user.user;
                }
                updateRegistration(0, userUser);
                if (userUser != null) {
                    userUserGet = userUser.get();
                }
        }
        // Same pattern for the password, under mask 0x16 (full rebind, user or user.pwd) and slot
        // 1.
        if ((dirtyFlags & 0x16L) != 0) {
                if (user != null) {
                    // read user.pwd
                    userPwd = user.pwd;
                }
                updateRegistration(1, userPwd);
                if (userPwd != null) {
                    userPwdGet = userPwd.get();
                }
        }
        // 0x18 is full rebind or handler. Each listener object is created once and then pointed at
        // the current handler, so a new handler allocates nothing. With a null handler, all four
        // locals stay null.
        if ((dirtyFlags & 0x18L) != 0) {
                if (hander != null) {
                    handerDoConfirmAndroidViewViewOnClickListener = (((mHanderDoConfirmAndroidViewViewOnClickListener == null) ? (mHanderDoConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHanderDoConfirmAndroidViewViewOnClickListener).setValue(hander));
                    handerDoRegisterAndroidViewViewOnClickListener = (((mHanderDoRegisterAndroidViewViewOnClickListener == null) ? (mHanderDoRegisterAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHanderDoRegisterAndroidViewViewOnClickListener).setValue(hander));
                    handerLoginByWechatAndroidViewViewOnClickListener = (((mHanderLoginByWechatAndroidViewViewOnClickListener == null) ? (mHanderLoginByWechatAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHanderLoginByWechatAndroidViewViewOnClickListener).setValue(hander));
                    handerLoginByQQAndroidViewViewOnClickListener = (((mHanderLoginByQQAndroidViewViewOnClickListener == null) ? (mHanderLoginByQQAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHanderLoginByQQAndroidViewViewOnClickListener).setValue(hander));
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The adapter leaves the view alone when its text is unchanged. Text that came from
            // typing and travelled back through user.user is therefore not written over again.
            TextViewBindingAdapter.setText(this.mboundView1, userUserGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watchers depend on no variable, so only a full rebind installs them.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (BeforeTextChanged)null, (OnTextChanged)null, (AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, userPwdGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Uses the same mask as the block that built the listeners. A null handler therefore
            // clears all four buttons' listeners instead of leaving the old handler attached.
            this.mboundView3.setOnClickListener(handerDoConfirmAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handerDoRegisterAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handerLoginByWechatAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handerLoginByQQAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private LoginAtHandler value;
        /**
         * Returns null for a null handler, so executeBindings installs no listener rather than one
         * with no target.
         */
        public OnClickListenerImpl setValue(LoginAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doConfirm(arg0);
        }
    }
    /**
     * Same forwarding stub, calling doRegister; installed on mboundView4.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private LoginAtHandler value;
        public OnClickListenerImpl1 setValue(LoginAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doRegister(arg0);
        }
    }
    /**
     * Same forwarding stub, calling loginByWechat; installed on mboundView5.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private LoginAtHandler value;
        public OnClickListenerImpl2 setValue(LoginAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.loginByWechat(arg0);
        }
    }
    /**
     * Same forwarding stub, calling loginByQQ; installed on mboundView6.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private LoginAtHandler value;
        public OnClickListenerImpl3 setValue(LoginAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.loginByQQ(arg0);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so inflating with a parent and an attach flag still yields
        // this binding for activity_login.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the detached root.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws, for example a view inflated from activity_main.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
