/*
 * Connects the fragment_my_info view tree to a MyInfo model and a MyInfoFtHandler. Setters and
 * field observers never touch views; they only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, then re-reads only the
 * model fields and listeners whose bits are set and writes them to the views. The model's three
 * observable strings occupy watched slots 0 to 2, so a change in one of them marks only its own
 * bit. Clicks go through small reusable listener objects that forward to whichever handler was
 * current at the last rebind.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.component.ViclothBindingAdapter;
import com.calririx.vicloth.ui.handler.MyInfoFtHandler;
import com.calririx.vicloth.ui.model.MyInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for fragment_my_info: avatar, nickname and phone from the MyInfo model, and one click per row
 * plus back on the MyInfoFtHandler.
 */
public class FragmentMyInfoBinding extends ViewDataBinding {
    /**
     * With both tables null, mapBindings finds views only through their binding tags, so each view
     * field below comes from a tag index in the range 0 to 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The back button; at rebind its click is wired to handler.doBack.
     */
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Shows the avatar; ViclothBindingAdapter.setUrl is given model.avatar's current string, which
     * may be null.
     */
    @NonNull
    private final SimpleDraweeView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * The clickable nickname row that holds the nickname text.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Receives model.phone's string through TextViewBindingAdapter.setText.
     */
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    // variables
    @Nullable
    private MyInfoFtHandler mHandler;
    /**
     * Its avatar, nickName and phone fields are read afresh on each rebind that needs them.
     * Replacing the whole model sets bit 0x10, which forces all three fields to be re-read and
     * re-registered.
     */
    @Nullable
    private MyInfo mModel;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlerDoBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mHandlerAvatarAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mHandlerNickNameAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mHandlerPhoneAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mHandlerAddressAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 model.avatar, 0x2 model.nickName, 0x4 model.phone, 0x8 handler, 0x10 model, 0x20 full rebind.
     */
    private long mDirtyFlags = -1;

    /**
     * The 3 passed to super is the number of observable slots, matching ids 0 to 2 used by
     * updateRegistration and onFieldChange; 9 is the number of tagged views. Each tag is cleared
     * after lookup, and invalidateAll schedules the first full bind.
     */
    public FragmentMyInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SimpleDraweeView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x20 is part of every mask tested in
                // executeBindings (0x31, 0x32, 0x34, 0x28), so a full rebind runs every section
                // whatever other bits were set.
                mDirtyFlags = 0x20L;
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
        // An unknown id returns false so the caller can tell this layout does not declare it; a
        // value of the wrong type for a known id fails at the cast.
        switch(variableId) {
            case BR.handler :
                setHandler((MyInfoFtHandler) variable);
                return true;
            case BR.model :
                setModel((MyInfo) variable);
                return true;
        }
        return false;
    }

    /**
     * Only marks 0x8; the listeners are re-pointed at the next executeBindings, not here. A null
     * handler makes that rebind remove all five click listeners.
     */
    public void setHandler(@Nullable MyInfoFtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public MyInfoFtHandler getHandler() {
        return mHandler;
    }
    /**
     * Bit 0x10 makes all three model sections rerun, and their updateRegistration calls move the
     * observers off the old model's fields onto the new ones.
     */
    public void setModel(@Nullable MyInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MyInfo getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is avatar, 1 is nickName, 2 is
        // phone. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelAvatar((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelNickName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelPhone((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelAvatar(ObservableField<String> ModelAvatar, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled. That is the id an ObservableField reports when its value is
            // set, and any other id returns false without a rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelNickName(ObservableField<String> ModelNickName, int fieldId) {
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
    private boolean onChangeModelPhone(ObservableField<String> ModelPhone, int fieldId) {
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
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields into locals once lets the whole pass work from one handler and one
        // model.
        MyInfoFtHandler handler = mHandler;
        MyInfo model = mModel;
        ObservableField<String> modelAvatar = null;
        String modelAvatarGet = null;
        ObservableField<String> modelNickName = null;
        String modelNickNameGet = null;
        ObservableField<String> modelPhone = null;
        String modelPhoneGet = null;
        android.view.View.OnClickListener handlerDoBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerAvatarAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerNickNameAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerPhoneAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerAddressAndroidViewViewOnClickListener = null;

        // Mask 0x31 covers an avatar change (0x1), a model swap (0x10) or a full rebind (0x20).
        // For example, after setModel alone dirtyFlags is 0x10: 0x10 & 0x31 is non-zero, so avatar
        // is re-read, but 0x10 & 0x28 is zero, so the listeners are left alone.
        if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.avatar
                    modelAvatar = model.avatar;
                }
                // This is called even when modelAvatar is null so the slot drops any observer left
                // on an earlier field; with a null model the image URL passed on is null.
                updateRegistration(0, modelAvatar);
                if (modelAvatar != null) {
                    modelAvatarGet = modelAvatar.get();
                }
        }
        // Masks 0x32 and 0x34 follow the same pattern for nickName (bit 0x2) and phone (bit 0x4).
        if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.nickName
                    modelNickName = model.nickName;
                }
                updateRegistration(1, modelNickName);
                if (modelNickName != null) {
                    modelNickNameGet = modelNickName.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read model.phone
                    modelPhone = model.phone;
                }
                updateRegistration(2, modelPhone);
                if (modelPhone != null) {
                    modelPhoneGet = modelPhone.get();
                }
        }
        // 0x28 means a handler swap or a full rebind; model changes never reach the listeners.
        if ((dirtyFlags & 0x28L) != 0) {
                // With a null handler every listener local stays null, so the views below lose
                // their click listeners. The cached objects keep their old handler but are no
                // longer attached.
                if (handler != null) {
                    // read handler::doBack
                    handlerDoBackAndroidViewViewOnClickListener = (((mHandlerDoBackAndroidViewViewOnClickListener == null) ? (mHandlerDoBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerDoBackAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::avatar
                    handlerAvatarAndroidViewViewOnClickListener = (((mHandlerAvatarAndroidViewViewOnClickListener == null) ? (mHandlerAvatarAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerAvatarAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::nickName
                    handlerNickNameAndroidViewViewOnClickListener = (((mHandlerNickNameAndroidViewViewOnClickListener == null) ? (mHandlerNickNameAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerNickNameAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::phone
                    handlerPhoneAndroidViewViewOnClickListener = (((mHandlerPhoneAndroidViewViewOnClickListener == null) ? (mHandlerPhoneAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerPhoneAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::address
                    handlerAddressAndroidViewViewOnClickListener = (((mHandlerAddressAndroidViewViewOnClickListener == null) ? (mHandlerAddressAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHandlerAddressAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // All view writes come after all reads, each guarded by the same mask as its read, so a
        // view is only written when its source may have changed.
        if ((dirtyFlags & 0x31L) != 0) {
            ViclothBindingAdapter.setUrl(this.mboundView3, modelAvatarGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, modelNickNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, modelPhoneGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The button triggers back, and rows 2, 4, 6 and 8 trigger avatar, nickName, phone and
            // address.
            this.mboundView1.setOnClickListener(handlerDoBackAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerAvatarAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerNickNameAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handlerPhoneAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(handlerAddressAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are sent to. setValue returns null for a null handler, so its
         * result can go straight into setOnClickListener to clear the listener.
         */
        private MyInfoFtHandler value;
        public OnClickListenerImpl setValue(MyInfoFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only while attached, and this listener is attached only after setValue got a
            // non-null handler, so value is set here.
            this.value.doBack(arg0);
        }
    }
    /**
     * OnClickListenerImpl1 to OnClickListenerImpl4 repeat this holder pattern for avatar,
     * nickName, phone and address.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MyInfoFtHandler value;
        public OnClickListenerImpl1 setValue(MyInfoFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.avatar(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MyInfoFtHandler value;
        public OnClickListenerImpl2 setValue(MyInfoFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.nickName(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MyInfoFtHandler value;
        public OnClickListenerImpl3 setValue(MyInfoFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.phone(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MyInfoFtHandler value;
        public OnClickListenerImpl4 setValue(MyInfoFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.address(arg0);
        }
    }

    @NonNull
    public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; DataBindingUtil resolves the layout id to this class.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only if attachToRoot is true,
        // and binds the result.
        return DataBindingUtil.<FragmentMyInfoBinding>inflate(inflater, R.layout.fragment_my_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then binds the new
        // root.
        return bind(inflater.inflate(R.layout.fragment_my_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_my_info_0. Any other tag, null included,
        // means the view came from a different layout, and binding is refused with a
        // RuntimeException.
        if (!"layout/fragment_my_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyInfoBinding(bindingComponent, view);
    }
}
