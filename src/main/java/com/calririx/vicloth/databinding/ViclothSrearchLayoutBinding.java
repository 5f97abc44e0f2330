/*
 * Binds the vicloth_srearch_layout view tree to a Show model, showing the root LinearLayout only
 * when model.show holds Boolean.TRUE and setting it GONE otherwise. Setting the model, or a change
 * on the observed show field, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, re-registers the observable and applies the
 * visibility. The static inflate and bind helpers build the binding, and bind rejects a view whose
 * tag is not this layout's.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;

public class ViclothSrearchLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler needs an id lookup; mapBindings puts it in slot 1, and the root fills
        // slot 0.
        sViewsWithIds.put(R.id.search_recycler, 1);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView searchRecycler;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout searchRoot;
    // variables
    private com.calririx.vicloth.ui.model.Show mModel;

    public ViclothSrearchLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 1 is the number of observable slots this binding tracks; slot 0 is model.show,
        // registered in executeBindings.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.searchRecycler = (android.support.v7.widget.RecyclerView) bindings[1];
        this.searchRoot = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout tag that bind checked, before setRootTag stores
        // this binding on the root view.
        this.searchRoot.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, which falls inside the 0x7 mask, so the first binding pass always
        // evaluates the visibility even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, so a model set but not yet bound reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller can tell the variable does not belong to this
        // layout.
        switch (variableId) {
            case BR.model :
                setModel((com.calririx.vicloth.ui.model.Show) variable);
                return true;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@android.support.annotation.Nullable com.calririx.vicloth.ui.model.Show Model) {
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x2 marks a new model; the next pass re-reads model.show and re-registers it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.calririx.vicloth.ui.model.Show getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the model.show field wired up in
                // executeBindings.
                return onChangeModelShow((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelShow(android.databinding.ObservableField<java.lang.Boolean> ModelShow, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change marks flag 0x1; any other field id returns false and requests
            // no rebind.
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
            // Copying then zeroing under the lock means a change arriving mid-pass sets fresh bits
            // and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.Boolean> modelShow = null;
        int modelShowBooleanTRUEViewVISIBLEViewGONE = 0;
        com.calririx.vicloth.ui.model.Show model = mModel;
        java.lang.Boolean modelShowGet = null;
        boolean modelShowBooleanTRUE = false;

        // Mask 0x7 covers the show change, a new model and invalidateAll; any of them recomputes
        // the visibility.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.show
                    modelShow = model.show;
                }
                // With a null model, null is registered in slot 0, replacing any earlier
                // registration, so a swapped-out model's show field no longer triggers rebinds.
                updateRegistration(0, modelShow);


                // A null show field leaves modelShowGet null; the comparison with Boolean.TRUE
                // below then yields false.
                if (modelShow != null) {
                    // read model.show.get()
                    modelShowGet = modelShow.get();
                }


                // read model.show.get() == true
                modelShowBooleanTRUE = (modelShowGet) == (java.lang.Boolean.TRUE);
            if((dirtyFlags & 0x7L) != 0) {
                // Flags 0x10 and 0x8 are set only in the local copy and never reach mDirtyFlags.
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

            // Example: model null, show null, or show holding FALSE all give View.GONE; only TRUE
            // gives View.VISIBLE.
            this.searchRoot.setVisibility(modelShowBooleanTRUEViewVISIBLEViewGONE);
        }
    }

    public static ViclothSrearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViclothSrearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViclothSrearchLayoutBinding>inflate(inflater, R.layout.vicloth_srearch_layout, root, attachToRoot, bindingComponent);
    }

    public static ViclothSrearchLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViclothSrearchLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the resulting root through the tag
        // check below.
        return bind(inflater.inflate(R.layout.vicloth_srearch_layout, null, false), bindingComponent);
    }

    public static ViclothSrearchLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViclothSrearchLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is stamped on the layout's root view; a view from any other layout, or one with
        // no tag, throws here.
        if (!"layout/vicloth_srearch_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViclothSrearchLayoutBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.show
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.show.get() == true ? View.VISIBLE : View.GONE
        flag 4 (0x10L): model.show.get() == true ? View.VISIBLE : View.GONE
    flag mapping end*/
}
