/*
 * Binds the create-role guide layout to a Show model and a CreateRoleAtHandler. Setters and the
 * observed field mark bits in mDirtyFlags under the binding's lock and ask for a rebind.
 * executeBindings later takes a snapshot of the bits, clears them, and refreshes only the views
 * whose inputs changed. Clicks on the female and male images and the next button reach the handler
 * through reusable listener stubs. The Boolean in model.show shows exactly one of leftHint and
 * rightHint at a time. Instances come from inflate or bind, which require the root view to carry
 * this layout's tag.
 */
package com.calririx.vicloth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calririx.vicloth.BR;

public class ActivityCreateRoleGuideBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView female;
    public final ImageView male;
    private final RelativeLayout rootLayout;
    private final ImageView leftHint;
    private final ImageView rightHint;
    private final Button nextButton;
    // variables
    private OnClickListenerImpl femaleListener;
    private OnClickListenerImpl1 maleListener;
    private OnClickListenerImpl2 nextListener;
    private com.calririx.vicloth.ui.model.Show mModel;
    private com.calririx.vicloth.ui.handler.CreateRoleAtHandler mHandler;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8. Bits:
     * 0x1 model.show, 0x2 handler, 0x4 model, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityCreateRoleGuideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot; slot 0 is used by updateRegistration for
        // model.show.
        super(bindingComponent, root, 1);
        // Collects the six tagged views of the layout into indices 0 to 5; both static tables are
        // null, so every view here is found by its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.female = (ImageView) bindings[1];
        // Clears the placeholder tag by which the view was located, so it does not stay on the
        // live view.
        this.female.setTag(null);
        this.male = (ImageView) bindings[3];
        this.male.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftHint = (ImageView) bindings[2];
        this.leftHint.setTag(null);
        this.rightHint = (ImageView) bindings[4];
        this.rightHint.setTag(null);
        this.nextButton = (Button) bindings[5];
        this.nextButton.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings applies listeners and visibility
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.model == variableId) {
                setModel((com.calririx.vicloth.ui.model.Show) variable);
            }
            else if (BR.handler == variableId) {
                setHandler((com.calririx.vicloth.ui.handler.CreateRoleAtHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(com.calririx.vicloth.ui.handler.CreateRoleAtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0xa, so a new handler rebinds the three click listeners
            // and leaves the hint visibility alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.handler.CreateRoleAtHandler getHandler() {
        return mHandler;
    }
    public void setModel(com.calririx.vicloth.ui.model.Show Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 lies in mask 0xd, so a new model re-reads model.show, moves the observer to
            // it and recomputes both hint visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.model.Show getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelShow((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShow(android.databinding.ObservableField<Boolean> ModelShow, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change notification marks model.show dirty; returning true tells
            // the base class a rebind is needed.
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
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
            // Snapshot and clear happen under the lock, so a change arriving during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerFemaleListener = null;
        android.databinding.ObservableField<Boolean> modelShow = null;
        int modelShowViewVISIBLEViewINVISIBLE = 0;
        com.calririx.vicloth.ui.handler.CreateRoleAtHandler handler = mHandler;
        int modelShowViewINVISIBLEViewVISIBLE = 0;
        com.calririx.vicloth.ui.model.Show model = mModel;
        android.view.View.OnClickListener handlerMaleListener = null;
        java.lang.Boolean modelShowGet = null;
        android.view.View.OnClickListener handlerNextListener = null;

        // 0xa means handler or full refresh. With a null handler all three listeners stay null,
        // and the views are left with no click listener.
        if ((dirtyFlags & 0xaL) != 0) {
                if (handler != null) {
                    // read handler::female()
                    handlerFemaleListener = (((femaleListener == null) ? (femaleListener = new OnClickListenerImpl()) : femaleListener).setValue(handler));
                    // read handler::male()
                    handlerMaleListener = (((maleListener == null) ? (maleListener = new OnClickListenerImpl1()) : maleListener).setValue(handler));
                    // read handler::next()
                    handlerNextListener = (((nextListener == null) ? (nextListener = new OnClickListenerImpl2()) : nextListener).setValue(handler));
                }
        }
        // 0xd means model.show, model or full refresh. For example, setModel gives 0x4, and 0x4 &
        // 0xd is 0x4, so this block runs.
        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.show
                    modelShow = model.show;
                }
                // Re-registers slot 0 on the current field, so the observer follows a replaced
                // model; a null field leaves the slot with nothing observed.
                updateRegistration(0, modelShow);

                if (modelShow != null) {
                    // read model.show.get()
                    modelShowGet = modelShow.get();
                }

                // A null model, null field or null value counts as false, so leftHint is INVISIBLE
                // and rightHint VISIBLE.
                boolean modelShowTrue = (modelShowGet == java.lang.Boolean.TRUE);
            if (((dirtyFlags & 0xdL) != 0)) {
                if(modelShowTrue) {
                    dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
                // read model.show.get() == Boolean.TRUE ? View.VISIBLE : View.INVISIBLE
                modelShowViewVISIBLEViewINVISIBLE = (modelShowTrue ? View.VISIBLE : View.INVISIBLE);
                // read model.show.get() == Boolean.TRUE ? View.INVISIBLE : View.VISIBLE
                modelShowViewINVISIBLEViewVISIBLE = (modelShowTrue ? View.INVISIBLE : View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            this.female.setOnClickListener(handlerFemaleListener);

            this.male.setOnClickListener(handlerMaleListener);

            this.nextButton.setOnClickListener(handlerNextListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.leftHint.setVisibility(modelShowViewVISIBLEViewINVISIBLE);
            this.rightHint.setVisibility(modelShowViewINVISIBLEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.CreateRoleAtHandler value;
        public OnClickListenerImpl setValue(com.calririx.vicloth.ui.handler.CreateRoleAtHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass null to setOnClickListener
            // rather than a stub with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reachable through a stub installed with a non-null handler, because setValue
            // returns null otherwise.
            this.value.female(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.CreateRoleAtHandler value;
        public OnClickListenerImpl1 setValue(com.calririx.vicloth.ui.handler.CreateRoleAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.male(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.CreateRoleAtHandler value;
        public OnClickListenerImpl2 setValue(com.calririx.vicloth.ui.handler.CreateRoleAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.next(arg0); 
        }
    }
    public static ActivityCreateRoleGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCreateRoleGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so the result is attached to root when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ActivityCreateRoleGuideBinding>inflate(inflater, com.calririx.vicloth.R.layout.activity_create_role_guide, root, attachToRoot, bindingComponent);
    }
    public static ActivityCreateRoleGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCreateRoleGuideBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the root view is never attached here.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.activity_create_role_guide, null, false), bindingComponent);
    }
    public static ActivityCreateRoleGuideBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCreateRoleGuideBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views whose tag is not this layout's root tag, since the field indices assume
        // this exact view structure.
        if (!"layout/activity_create_role_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateRoleGuideBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.show
        flag 1 (0x2L): handler
        flag 2 (0x4L): model
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of model.show.get() == Boolean.TRUE
    flag mapping end*/
}
