/*
 * Binds an empty-state tips layout, whose root LinearLayout is visible only while model.show holds
 * true. The icon and description views are exposed as fields but no expression binds them. Dirty
 * bits are 0x1 for a change inside the observed show field, 0x2 for model and 0x4 for a full
 * refresh. executeBindings snapshots these bits, re-registers an observer on the current model's
 * show field and writes the root's visibility whenever any bit is set.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;

public class ViclothEmptyTipsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // icon and description are found by id alone, at slots 1 and 2, and nothing here writes to
        // them.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.description, 2);
    }
    // views
    public final android.widget.TextView description;
    public final android.widget.ImageView icon;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.calririx.vicloth.ui.model.Show mModel;

    public ViclothEmptyTipsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, id 0, used for model.show.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.description = (android.widget.TextView) bindings[2];
        this.icon = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the 0x7 mask, so the first pass and every later full refresh
                // compute the visibility.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.calririx.vicloth.ui.model.Show) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.calririx.vicloth.ui.model.Show Model) {
        this.mModel = Model;
        synchronized(this) {
            // A new model means a different show field, so the next pass must both read it and
            // move the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.model.Show getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the model.show registration made by updateRegistration(0, ...); other
                // slot ids return false.
                return onChangeModelShow((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShow(android.databinding.ObservableField<java.lang.Boolean> ModelShow, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the show field sets bit 0x1; returning true asks the
            // base class to schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calririx.vicloth.ui.model.Show model = mModel;
        java.lang.Boolean modelShowGet = null;
        int modelShowBooleanTRUEViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> modelShow = null;
        boolean modelShowBooleanTRUE = false;

        // 0x7 covers every input bit, so a change to the model, to its show value or a full
        // refresh all recompute the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.show
                    modelShow = model.show;
                }
                // Moves observer slot 0 to the current model's show field; with a null model
                // nothing is observed, so an old model's field no longer causes rebinds.
                updateRegistration(0, modelShow);


                if (modelShow != null) {
                    // read model.show.get()
                    modelShowGet = modelShow.get();
                }


                // read model.show.get() == true
                modelShowBooleanTRUE = (modelShowGet) == (Boolean.TRUE);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelShowBooleanTRUE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.show.get() == true ? View.VISIBLE : View.GONE
                modelShowBooleanTRUEViewVISIBLEViewGONE = ((modelShowBooleanTRUE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The visibility goes on the root view, so the icon and description are hidden or
            // shown with it.
            this.mboundView0.setVisibility(modelShowBooleanTRUEViewVISIBLEViewGONE);
        }
    }
    public static ViclothEmptyTipsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViclothEmptyTipsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViclothEmptyTipsBinding>inflate(inflater, R.layout.vicloth_empty_tips, root, attachToRoot, bindingComponent);
    }
    public static ViclothEmptyTipsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ViclothEmptyTipsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the same tag check applies.
        return bind(inflater.inflate(R.layout.vicloth_empty_tips, null, false), bindingComponent);
    }
    public static ViclothEmptyTipsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViclothEmptyTipsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root view carries this layout's binding tag; any
        // other tag, or none, is rejected.
        if (!"layout/vicloth_empty_tips_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViclothEmptyTipsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
