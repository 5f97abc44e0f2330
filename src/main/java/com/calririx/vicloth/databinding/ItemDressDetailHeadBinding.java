/*
 * Binds a static head row: the layout's only tagged view is its LinearLayout root, and there are
 * no variables or observed fields, so a binding pass only clears the dirty flags. It still follows
 * the usual lifecycle. The constructor marks itself invalid and requests a rebind, and
 * hasPendingBindings stays true until executeBindings runs. The inflate and bind helpers check the
 * root tag before constructing the binding.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calririx.vicloth.R;

public class ItemDressDetailHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * Starts all-ones, but the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemDressDetailHeadBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots; the mapBindings call below collects one view slot, the root.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // executes the data lookup
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only records that a pass is pending; executeBindings has nothing
                // to refresh.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemDressDetailHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDressDetailHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent group, DataBindingUtil inflates the layout and builds the binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_dress_detail_head, root,
                attachToRoot, bindingComponent);
    }

    public static ItemDressDetailHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDressDetailHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and checked by bind.
        return bind(inflater.inflate(R.layout.item_dress_detail_head, null, false), bindingComponent);
    }

    public static ItemDressDetailHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDressDetailHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires the root tag layout/item_dress_detail_head_0; any other tag, including none,
        // throws a RuntimeException naming the tag found.
        if (!"layout/item_dress_detail_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDressDetailHeadBinding(bindingComponent, view);
    }
}
