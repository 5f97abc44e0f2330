/*
 * Gives typed access to the size_recycler RecyclerView inside dress_size_layout, whose root is a
 * LinearLayout. Nothing is bound from variables: setVariable and onFieldChange return false for
 * any input, and executeBindings only resets the dirty flag. Instances come from the static
 * inflate methods or from bind on a view carrying this layout's tag.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calririx.vicloth.R;

/**
 * Binding for dress_size_layout, the size list included in activity_dress. No variables.
 */
public class DressSizeLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // size_recycler takes slot 1, after the root at slot 0, which gives the 2 slots requested
        // from mapBindings.
        sViewsWithIds.put(R.id.size_recycler, 1);
    }
    // views
    @NonNull
    public final RecyclerView sizeRecycler;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 full rebind.
     */
    private long mDirtyFlags = -1;

    public DressSizeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // This cast holds only while the layout's root element is a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sizeRecycler = (RecyclerView) bindings[1];
        setRootTag(root);
        // Sets the single 0x1 bit, so exactly one empty pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until that first pass, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as not applied.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are only cleared, because no view here takes a bound value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static DressSizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DressSizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates dress_size_layout through DataBindingUtil, which returns the binding for the
        // new view; attachToRoot decides whether it is added to root.
        return DataBindingUtil.<DressSizeLayoutBinding>inflate(inflater, R.layout.dress_size_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DressSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DressSizeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent; the caller must attach the returned root view itself.
        return bind(inflater.inflate(R.layout.dress_size_layout, null, false), bindingComponent);
    }
    @NonNull
    public static DressSizeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DressSizeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/dress_size_layout_0 is accepted. Anything else, including an
        // untagged view, ends in a RuntimeException before any child is cast.
        if (!"layout/dress_size_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DressSizeLayoutBinding(bindingComponent, view);
    }
}
