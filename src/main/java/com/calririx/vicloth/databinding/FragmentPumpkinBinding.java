/*
 * Connects the fragment_pumpkin layout to a Pumpkin model and a PumpkinFtHandler. The model's
 * portrait, nickeName and login observables drive an image, a text view's text, and the visibility
 * of that text view and a button. Three click listeners forward to the handler's login, myBody and
 * doSetting methods. Setters and observable-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. Instances come from the static inflate and bind methods,
 * which check the root view's layout tag before constructing.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.PumpkinFtHandler;
import com.calririx.vicloth.ui.model.Pumpkin;

public class FragmentPumpkinBinding extends ViewDataBinding {
    /**
     * Both are null because the layout includes no other layouts and no view is looked up by id,
     * so mapBindings finds all six views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    private final SimpleDraweeView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final RippleView mboundView4;
    @NonNull
    private final RippleView mboundView5;
    // variables
    @Nullable
    private PumpkinFtHandler mHandler;
    @Nullable
    private Pumpkin mModel;
    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * Each listener object is created on the first bind that has a handler and reused afterwards;
     * later rebinds only swap the handler held inside it.
     */
    @Nullable
    private OnClickListenerImpl mHandlerMyBodyAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mHandlerDoSettingAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mHandlerLoginAndroidViewViewOnClickListener;

    public FragmentPumpkinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots: 0 for model.login, 1 for model.nickeName and 2
        // for model.portrait, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // The 6 is the view count: index 0 is the root and 1 to 5 are the bound children, so the
        // casts below must match the layout's view types at those indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        // Once mapBindings has found the view by its binding tag, that tag is cleared; every bound
        // view below gets the same treatment.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RippleView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RippleView) bindings[5];
        this.mboundView5.setTag(null);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes all values, even when no
        // handler or model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, and assigning it replaces the initial -1L. Every mask
            // tested in executeBindings (0x28, 0x31, 0x32, 0x34, 0x37) includes this bit, so all
            // views are refreshed.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, whether it came from a setter, an observable change or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler: {
                setHandler((PumpkinFtHandler) variable);
                break;
            }
            case BR.model: {
                setModel((Pumpkin) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    /**
     * Bit 0x8 makes the next bind refresh only the three click listeners (mask 0x28). Passing null
     * removes the listeners from their views on that bind.
     */
    public void setHandler(@Nullable PumpkinFtHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public PumpkinFtHandler getHandler() {
        return mHandler;
    }
    /**
     * Bit 0x10 makes the next bind reread all three model observables and re-register on them.
     * This moves the change listeners from the old model's fields to the new model's.
     */
    public void setModel(@Nullable Pumpkin Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public Pumpkin getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelLogin((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeModelNickeName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeModelPortrait((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelLogin(ObservableField<Boolean> ModelLogin, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all), which is what ObservableField.set reports,
            // marks bit 0x1 and returns true so a rebind is scheduled. Other field ids are
            // ignored.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelNickeName(ObservableField<String> ModelNickeName, int fieldId) {
        // Same pattern as login, but with bit 0x2, so only the text (mask 0x32) is refreshed.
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

    private boolean onChangeModelPortrait(ObservableField<String> ModelPortrait, int fieldId) {
        // Bit 0x4 limits the refresh to the image view (mask 0x34).
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelLoginGet = null;
        int modelLoginFalseVisibility = 0;
        java.lang.String modelNickeNameGet = null;
        boolean modelLoginFalse = false;
        boolean modelLoginTrue = false;
        android.view.View.OnClickListener handlerMyBodyAndroidViewViewOnClickListener = null;
        com.calririx.vicloth.ui.handler.PumpkinFtHandler handler = mHandler;
        int modelLoginTrueVisibility = 0;
        android.view.View.OnClickListener handlerDoSettingAndroidViewViewOnClickListener = null;
        java.lang.String modelPortraitGet = null;
        android.view.View.OnClickListener handlerLoginAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.Boolean> modelLogin = null;
        android.databinding.ObservableField<java.lang.String> modelNickeName = null;
        android.databinding.ObservableField<java.lang.String> modelPortrait = null;
        com.calririx.vicloth.ui.model.Pumpkin model = mModel;

        // On a handler change or full rebind, the cached listener is reused and pointed at the
        // current handler. With a null handler the local stays null, and the views lose their
        // listeners further down.
        if ((dirtyFlags & 0x28L) != 0) {
            if (handler != null) {
                // read handler::myBody
                mHandlerMyBodyAndroidViewViewOnClickListener = (((mHandlerMyBodyAndroidViewViewOnClickListener == null) ? (mHandlerMyBodyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerMyBodyAndroidViewViewOnClickListener).setValue(handler));
                handlerMyBodyAndroidViewViewOnClickListener = mHandlerMyBodyAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if (handler != null) {
                // read handler::doSetting
                mHandlerDoSettingAndroidViewViewOnClickListener = (((mHandlerDoSettingAndroidViewViewOnClickListener == null) ? (mHandlerDoSettingAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerDoSettingAndroidViewViewOnClickListener).setValue(handler));
                handlerDoSettingAndroidViewViewOnClickListener = mHandlerDoSettingAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if (handler != null) {
                // read handler::login
                mHandlerLoginAndroidViewViewOnClickListener = (((mHandlerLoginAndroidViewViewOnClickListener == null) ? (mHandlerLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerLoginAndroidViewViewOnClickListener).setValue(handler));
                handlerLoginAndroidViewViewOnClickListener = mHandlerLoginAndroidViewViewOnClickListener;
            }
        }
        // 0x37 is the union of the three model masks; when none of them applies, the model fields
        // are neither read nor re-registered.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.login
                    modelLogin = model.login;
                }
                // Slot 0 is registered even when modelLogin is null, which drops any listener left
                // on a previous model's field.
                updateRegistration(0, modelLogin);


                if (modelLogin != null) {
                    // read model.login.get()
                    modelLoginGet = modelLogin.get();
                }


                // read model.login.get() == false
                modelLoginFalse = (modelLoginGet == java.lang.Boolean.FALSE);
                // read model.login.get() == true
                modelLoginTrue = (modelLoginGet == java.lang.Boolean.TRUE);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (modelLoginFalse) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (modelLoginTrue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            // Worked case: if login holds TRUE, modelLoginTrue is true and modelLoginFalse is
            // false, so the text view stays VISIBLE and the button is GONE. FALSE gives the
            // reverse. A null model, field or value leaves both flags false, so both views are
            // VISIBLE.
            if ((dirtyFlags & 0x31L) != 0) {
                // read model.login.get() == false ? View.GONE : View.VISIBLE
                modelLoginFalseVisibility = (modelLoginFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read model.login.get() == true ? View.GONE : View.VISIBLE
                modelLoginTrueVisibility = (modelLoginTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.nickeName
                    modelNickeName = model.nickeName;
                }
                // Slot 1 tracks nickeName; with a null model, re-registration clears the slot and
                // the text becomes null.
                updateRegistration(1, modelNickeName);


                if (modelNickeName != null) {
                    // read model.nickeName.get()
                    modelNickeNameGet = modelNickeName.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read model.portrait
                    modelPortrait = model.portrait;
                }
                updateRegistration(2, modelPortrait);


                if (modelPortrait != null) {
                    // read model.portrait.get()
                    modelPortraitGet = modelPortrait.get();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The URL is passed even when null, so a cleared model or portrait reaches the adapter
            // as null.
            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.mboundView1, modelPortraitGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelNickeNameGet);
        }
        // Both visibilities come from the single login value, so they are applied together under
        // its mask.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView2.setVisibility(modelLoginFalseVisibility);
            this.mboundView3.setVisibility(modelLoginTrueVisibility);
        }
        // All three listeners are applied together, and a null listener detaches clicks from its
        // view.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView3.setOnClickListener(handlerLoginAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerMyBodyAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlerDoSettingAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.PumpkinFtHandler value;
        /**
         * Returns null for a null handler, so the result can go straight to the view and clear its
         * listener; otherwise it returns this with the handler replaced.
         */
        public OnClickListenerImpl setValue(com.calririx.vicloth.ui.handler.PumpkinFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's myBody.
            this.value.myBody(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but forwards clicks to doSetting.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.PumpkinFtHandler value;
        public OnClickListenerImpl1 setValue(com.calririx.vicloth.ui.handler.PumpkinFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doSetting(arg0); 
        }
    }
    /**
     * Same shape again, but forwards clicks to login.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.PumpkinFtHandler value;
        public OnClickListenerImpl2 setValue(com.calririx.vicloth.ui.handler.PumpkinFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.login(arg0); 
        }
    }

    @NonNull
    public static FragmentPumpkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPumpkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and builds the binding for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pumpkin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPumpkinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPumpkinBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated unattached and bound directly.
        return bind(inflater.inflate(R.layout.fragment_pumpkin, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPumpkinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPumpkinBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from fragment_pumpkin, recognised by the tag on its root,
        // with a RuntimeException that names the tag found.
        if (!"layout/fragment_pumpkin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPumpkinBinding(bindingComponent, view);
    }
}
