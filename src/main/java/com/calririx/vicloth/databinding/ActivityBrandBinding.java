/*
 * Binds the activity_brand layout: a button whose clicks go to the handler's doBack, and a text
 * view showing the model's observable title. The recycler is exposed for the caller to fill.
 * Setters and title changes set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under a lock, then updates only the views whose inputs changed. The title
 * is observed as local field 0, so a later set on it marks bit 0x1 through onFieldChange.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.Backable;
import com.calririx.vicloth.ui.model.Brand;

public class ActivityBrandBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the recycler has an id entry here. Its view lands at index 3 of the bindings array,
     * after the three views found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.brand_recycler, 3);
    }
    // views
    public final android.support.v7.widget.RecyclerView brandRecycler;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.Button mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private Backable mHandler;
    private Brand mModel;
    // listeners
    private OnClickListenerImpl mHandlerDoBackAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityBrandBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observed fields; slot 0 is model.title.
        super(bindingComponent, root, 1);
        // 4 views are mapped, and the setTag(null) calls below clear the tags used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.brandRecycler = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks tested in executeBindings (0xa and 0xd). The first
                // pass therefore sets the listener and the text even before any variable is given.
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
        switch (variableId) {
            case BR.handler :
                setHandler((com.calririx.vicloth.ui.handler.Backable) variable);
                break;
            case BR.model :
                setModel((com.calririx.vicloth.ui.model.Brand) variable);
                break;
            default:
                // Unknown ids return false, so the caller can tell the variable does not belong to
                // this layout.
                variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(Backable Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2 marks the handler, and only the 0xa mask reacts to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public Backable getHandler() {
        return mHandler;
    }

    public void setModel(Brand Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 marks the model. The 0xd mask then re-reads model.title and moves the
            // observation to the new model's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public Brand getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(android.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks the title dirty, and ObservableField.set reports
            // itself with BR._all. Any other field id is ignored.
            case BR._all: {
                synchronized(this) {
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
            // Copying and zeroing under the lock means that bits set by setters during this pass
            // remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> modelTitle = null;
        com.calririx.vicloth.ui.handler.Backable handler = mHandler;
        java.lang.String modelTitleGet = null;
        com.calririx.vicloth.ui.model.Brand model = mModel;
        android.view.View.OnClickListener handlerDoBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xaL) != 0) {



            // With a null handler the listener stays null, and the button's click listener is
            // cleared.
            if (handler != null) {
                // read handler::doBack(android.view.View)
                if (this.mHandlerDoBackAndroidViewViewOnClickListener == null) {
                    this.mHandlerDoBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // One listener object is kept and only its target is swapped, so rebinding creates
                // no new listener.
                this.mHandlerDoBackAndroidViewViewOnClickListener.setValue(handler);
                handlerDoBackAndroidViewViewOnClickListener = this.mHandlerDoBackAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                }
                // Registers the current title as field 0 and drops any old one; with a null model
                // it registers null. Example: setModel(b) sets 0x4 and this reads b.title. A later
                // b.title.set("X") sets 0x1, so the next pass writes X to the text view.
                updateRegistration(0, modelTitle);


                if (modelTitle != null) {
                    // read model.title.get()
                    modelTitleGet = modelTitle.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(handlerDoBackAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private Backable value;
        public OnClickListenerImpl setValue(Backable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // No null check is made here, because the button only gets this listener after
            // setValue received a non-null handler.
            this.value.doBack(arg0);
        }
    }
    public static ActivityBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBrandBinding>inflate(inflater, com.calririx.vicloth.R.layout.activity_brand, root, attachToRoot, bindingComponent);
    }
    public static ActivityBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBrandBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.activity_brand, null, false), bindingComponent);
    }
    public static ActivityBrandBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBrandBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the tag and is rejected.
        if (!"layout/activity_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBrandBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.title
        flag 1 (0x2L): handler
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
