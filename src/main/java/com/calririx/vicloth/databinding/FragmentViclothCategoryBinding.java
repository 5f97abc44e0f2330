/*
 * Gives typed access to the fragment_vicloth_category view tree, exposing a TabPageIndicator and a
 * ViewPager that callers wire up themselves. No variables or observed fields exist. The one dirty
 * bit only marks the first bind as pending, and executeBindings clears it without writing to any
 * view.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calririx.vicloth.R;
import com.calririx.vicloth.view.indicator.TabPageIndicator;

/**
 * Binding for fragment_vicloth_category: a page-title tab indicator above a ViewPager. No variables.
 */
public class FragmentViclothCategoryBinding extends ViewDataBinding {
    /**
     * No included layouts; only the root's tag and the id table below are used.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 1);
        // Ids map to binding indexes 1 and 2 so mapBindings can find these untagged views; the
        // root takes index 0.
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    // views
    @NonNull
    public final TabPageIndicator indicator;
    /**
     * Exposed publicly since no binding expression sets its adapter or page.
     */
    @NonNull
    public final ViewPager viewPager;
    /**
     * Private because it is only needed for clearing its tag in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentViclothCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable slots; 3 counts the root plus the two id-mapped views.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the two id-mapped views keep whatever tags they have.
        this.mboundView0.setTag(null);
        this.indicator = (TabPageIndicator) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists; the next executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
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
        // Every id returns false, since the layout declares no variables.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing was registered, so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flag under the lock is the whole pass; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static FragmentViclothCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentViclothCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentViclothCategoryBinding>inflate(inflater, R.layout.fragment_vicloth_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentViclothCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentViclothCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent view, so no parent layout params apply.
        return bind(inflater.inflate(R.layout.fragment_vicloth_category, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentViclothCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentViclothCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must be layout/fragment_vicloth_category_0; any other tag, null included,
        // makes bind throw a RuntimeException.
        if (!"layout/fragment_vicloth_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentViclothCategoryBinding(bindingComponent, view);
    }
}
