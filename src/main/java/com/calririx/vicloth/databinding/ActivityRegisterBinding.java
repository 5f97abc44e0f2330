/*
 * Binds the register screen's layout to a Register model and a RegisterHandler. Text in three edit
 * boxes (user, code, password) is kept two-way in step with the model's observable fields, and
 * three buttons forward clicks to the handler. Setters and change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and pushes
 * into the views only the values whose bits are set. User edits flow back into the model through
 * the InverseBindingListener fields, and the model's change notices then mark the matching bit
 * again. Instances come from the static inflate and bind factories, which build the view tree and
 * run the constructor.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.ui.handler.RegisterHandler;
import com.calririx.vicloth.ui.model.Register;

/**
 * Bit layout of mDirtyFlags used throughout: 0x1 register.user changed, 0x2 register.pwd, 0x4 the
 * Register object itself, 0x8 register.code, 0x10 the handler, and 0x20 a full refresh that also
 * installs the text watchers.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id map, mapBindings finds all seven views through their
     * binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageButton backButton;
    private final android.widget.EditText userEdit;
    private final android.widget.EditText codeEdit;
    private final android.widget.Button checkedButton;
    private final android.widget.Button registerButton;
    /**
     * Unlike the other views, this one is public, so callers can reach the password box directly.
     */
    public final android.widget.EditText rigisterEditSetPassword;
    // listeners
    private OnClickListenerImpl mHandlerDoBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerDoCheckedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerDoRegisterAndroidViewViewOnClickListener;
    // variables
    private RegisterHandler mHandler;
    private Register mRegister;
    /**
     * Installed on userEdit during a full pass. It copies the box's current text into
     * mRegister.user, and does nothing while there is no Register or its user field is null.
     */
    private InverseBindingListener userTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mRegister.user.get()
            String userTextAttrGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(userEdit);
            // mRegister != null
            boolean mRegisterJavaLangObjectNull = false;
            // mRegister
            Register mRegister = ActivityRegisterBinding.this.mRegister;

            mRegisterJavaLangObjectNull = (mRegister) != (null);
            if (mRegisterJavaLangObjectNull) {


                // mRegister.user != null
                boolean mRegisterUserJavaLangObjectNull = false;
                // mRegister.user
                android.databinding.ObservableField<java.lang.String> mRegisterUser = mRegister.user;

                mRegisterUserJavaLangObjectNull = (mRegisterUser) != (null);
                if (mRegisterUserJavaLangObjectNull) {




                    // Setting the field fires its change notice, which reaches
                    // onChangeRegisterUser, sets 0x1 and schedules a rebind that writes the same
                    // text back to userEdit.
                    mRegisterUser.set(((java.lang.String) (userTextAttrGet)));
                }
            }
        }
    };
    /**
     * Same round trip for the code box: text goes into mRegister.code, and the field's notice sets
     * 0x8.
     */
    private InverseBindingListener codeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mRegister.code.get()
            String codeTextAttrGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            // mRegister != null
            boolean mRegisterJavaLangObjectNull = false;
            // mRegister
            Register mRegister = ActivityRegisterBinding.this.mRegister;

            mRegisterJavaLangObjectNull = (mRegister) != (null);
            if (mRegisterJavaLangObjectNull) {


                // mRegister.code != null
                boolean mRegisterCodeJavaLangObjectNull = false;
                // mRegister.code
                android.databinding.ObservableField<java.lang.String> mRegisterCode = mRegister.code;

                mRegisterCodeJavaLangObjectNull = (mRegisterCode) != (null);
                if (mRegisterCodeJavaLangObjectNull) {




                    mRegisterCode.set(((java.lang.String) (codeTextAttrGet)));
                }
            }
        }
    };
    /**
     * Same round trip for the password box: text goes into mRegister.pwd, and the field's notice
     * sets 0x2.
     */
    private InverseBindingListener rigisterEditSetPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mRegister.pwd.get()
            String rigisterEditSetPasswordandroidTextAttrGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(rigisterEditSetPassword);
            // mRegister != null
            boolean mRegisterJavaLangObjectNull = false;
            // mRegister
            Register mRegister = ActivityRegisterBinding.this.mRegister;

            mRegisterJavaLangObjectNull = (mRegister) != (null);
            if (mRegisterJavaLangObjectNull) {


                // mRegister.pwd != null
                boolean mRegisterPwdJavaLangObjectNull = false;
                // mRegister.pwd
                android.databinding.ObservableField<java.lang.String> mRegisterPwd = mRegister.pwd;

                mRegisterPwdJavaLangObjectNull = (mRegisterPwd) != (null);
                if (mRegisterPwdJavaLangObjectNull) {




                    mRegisterPwd.set(((java.lang.String) (rigisterEditSetPasswordandroidTextAttrGet)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private long mDirtyFlags = -1;

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // 4 is how many observables this binding can watch, under local ids 0 to 3, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 4);

        // Seven views are mapped. Index 5 is the password box and index 6 the register button, so
        // the indexes do not follow the field order.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) (bindings[0]));
        // The tags were needed only to locate views, so each is cleared once its view is captured.
        this.rootLayout.setTag(null);
        this.backButton = ((android.widget.ImageButton) (bindings[1]));
        this.backButton.setTag(null);
        this.userEdit = ((android.widget.EditText) (bindings[2]));
        this.userEdit.setTag(null);
        this.codeEdit = ((android.widget.EditText) (bindings[3]));
        this.codeEdit.setTag(null);
        this.checkedButton = ((android.widget.Button) (bindings[4]));
        this.checkedButton.setTag(null);
        this.registerButton = ((android.widget.Button) (bindings[6]));
        this.registerButton.setTag(null);
        this.rigisterEditSetPassword = ((android.widget.EditText) (bindings[5]));
        this.rigisterEditSetPassword.setTag(null);
        setRootTag(root);
        // Queues the first full bind, which sets texts, listeners and watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x20 is part of every mask tested in executeBindings,
                // so this one bit alone makes a complete pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a lone 0x20 after invalidateAll, means views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id other than handler or register returns false, telling the caller this layout has
        // no such variable.
        if (BR.handler == variableId) {
            setHandler((RegisterHandler) variable);
        } else if (BR.register == variableId) {
            setRegister((Register) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(RegisterHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // 0x10 selects only the click-listener block on the next pass; the texts are not
            // re-read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public RegisterHandler getHandler() {
        return mHandler;
    }
    public void setRegister(Register Register) {
        // Watches the new Register under local id 2 before storing it, so its property notices
        // reach onChangeRegister. A different object swaps which one is watched.
        updateRegistration(2, Register);
        this.mRegister = Register;
        synchronized (this) {
            // 0x4 falls in masks 0x25, 0x26 and 0x2c, so the next pass re-reads and re-registers
            // all three fields of the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.register);
        super.requestRebind();
    }
    public Register getRegister() {
        return mRegister;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls: 0 user, 1 pwd, 2 Register, 3 code. A true
        // result tells the base class to rebind; any other id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeRegisterUser((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRegisterPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeRegister((Register) object, fieldId);
            case 3 :
                return onChangeRegisterCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRegisterUser(android.databinding.ObservableField<java.lang.String> RegisterUser, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notice marks the bit; notices for any other property id are ignored
            // and return false.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRegisterPwd(android.databinding.ObservableField<java.lang.String> RegisterPwd, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRegister(Register Register, int fieldId) {
        switch (fieldId) {
            // A whole-object notice is treated like setRegister: 0x4 forces all three fields to be
            // fetched again, in case the Register now holds different field objects.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRegisterCode(android.databinding.ObservableField<java.lang.String> RegisterCode, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change arriving during this
        // pass sets fresh bits and triggers a later rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String registerUserGet = null;
        RegisterHandler handler = ActivityRegisterBinding.this.mHandler;
        java.lang.String registerPwdGet = null;
        java.lang.String registerCodeGet = null;
        Register register = ActivityRegisterBinding.this.mRegister;
        android.view.View.OnClickListener handlerDoCheckedAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> registerField = null;
        android.view.View.OnClickListener handlerDoBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerDoRegisterAndroidViewViewOnClickListener = null;

        // Runs for a new handler or a full pass. With a null handler the three locals stay null,
        // so the setOnClickListener calls further down remove any earlier click listeners.
        if ((dirtyFlags & 0x30L) != 0) {

                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    // listener objects are cached in the fields and reused across rebinds
                    OnClickListenerImpl backImpl;
                    if (this.mHandlerDoBackAndroidViewViewOnClickListener == null) {
                        backImpl = new OnClickListenerImpl();
                        this.mHandlerDoBackAndroidViewViewOnClickListener = backImpl;
                    } else {
                        backImpl = this.mHandlerDoBackAndroidViewViewOnClickListener;
                    }
                    // setValue returns the wrapper itself because the handler here is non-null;
                    // its result is what gets attached to the button.
                    handlerDoBackAndroidViewViewOnClickListener = backImpl.setValue(handler);


                    OnClickListenerImpl1 checkedImpl;
                    if (this.mHandlerDoCheckedAndroidViewViewOnClickListener == null) {
                        checkedImpl = new OnClickListenerImpl1();
                        this.mHandlerDoCheckedAndroidViewViewOnClickListener = checkedImpl;
                    } else {
                        checkedImpl = this.mHandlerDoCheckedAndroidViewViewOnClickListener;
                    }
                    handlerDoCheckedAndroidViewViewOnClickListener = checkedImpl.setValue(handler);


                    OnClickListenerImpl2 registerImpl;
                    if (this.mHandlerDoRegisterAndroidViewViewOnClickListener == null) {
                        registerImpl = new OnClickListenerImpl2();
                        this.mHandlerDoRegisterAndroidViewViewOnClickListener = registerImpl;
                    } else {
                        registerImpl = this.mHandlerDoRegisterAndroidViewViewOnClickListener;
                    }
                    handlerDoRegisterAndroidViewViewOnClickListener = registerImpl.setValue(handler);
                }
        }
        // Example: typing in userEdit sets only 0x1. Then 0x1 & 0x25 is non-zero while 0x1 & 0x26
        // and 0x1 & 0x2c are zero, so only this block and the userEdit setText run.
        if ((dirtyFlags & 0x25L) != 0) {


                // The local is shared by the three blocks. Each block reads its own field only
                // when register is non-null, and otherwise leaves it null, as it was initialised.
                if (register != null) {
                    // read register.user
                    registerField = register.user;
                }
                // Registration is refreshed even when registerField is null, which stops watching
                // the user field of a Register that is no longer bound.
                updateRegistration(0, registerField);


                if (registerField != null) {
                    // read register.user.get()
                    registerUserGet = registerField.get();
                }
        }
        if ((dirtyFlags & 0x26L) != 0) {


                if (register != null) {
                    // read register.pwd
                    registerField = register.pwd;
                }
                // Local id 1 ties the password field's notices to onChangeRegisterPwd and bit 0x2.
                updateRegistration(1, registerField);


                if (registerField != null) {
                    // read register.pwd.get()
                    registerPwdGet = registerField.get();
                }
        }
        if ((dirtyFlags & 0x2cL) != 0) {


                if (register != null) {
                    // read register.code
                    registerField = register.code;
                }
                // Local id 3 ties the code field's notices to onChangeRegisterCode and bit 0x8.
                updateRegistration(3, registerField);


                if (registerField != null) {
                    // read register.code.get()
                    registerCodeGet = registerField.get();
                }
        }
        // All view writes come after every model read, using the values gathered above under the
        // same flags.
        if ((dirtyFlags & 0x30L) != 0) {

            this.backButton.setOnClickListener(handlerDoBackAndroidViewViewOnClickListener);
            this.checkedButton.setOnClickListener(handlerDoCheckedAndroidViewViewOnClickListener);
            this.registerButton.setOnClickListener(handlerDoRegisterAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // A null registerUserGet, from a missing Register or field, is passed on to the
            // adapter as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userEdit, registerUserGet);
        }
        // Text watchers are attached only on a full pass: once after construction and again after
        // any invalidateAll. Other passes leave the existing watchers in place.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rigisterEditSetPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, rigisterEditSetPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, registerCodeGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rigisterEditSetPassword, registerPwdGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RegisterHandler value;
        /**
         * Stores the handler and returns null for a null handler, so the result can go straight to
         * setOnClickListener to clear the listener.
         */
        public OnClickListenerImpl setValue(RegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the click and the clicked view to the handler captured by the last
            // setValue.
            this.value.doBack(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private RegisterHandler value;
        public OnClickListenerImpl1 setValue(RegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // The checked button's clicks go to the handler's doChecked.
            this.value.doChecked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private RegisterHandler value;
        public OnClickListenerImpl2 setValue(RegisterHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // The register button's clicks go to the handler's doRegister.
            this.value.doRegister(arg0); 
        }
    }
    // Inflating
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the activity_register layout into root and builds the matching
        // binding.
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, com.calririx.vicloth.R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.activity_register, null, false), bindingComponent);
    }
    public static ActivityRegisterBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag marks the view as the root of the activity_register layout. Any other view,
        // including an untagged one, gets a RuntimeException that names the tag it found.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
