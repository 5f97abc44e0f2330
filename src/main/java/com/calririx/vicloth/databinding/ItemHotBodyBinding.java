/*
 * Gives typed access to the item_hot_body view tree and stores a list of ClothAPI items plus an
 * ItemOnClickHandler. setData and setHandler record their values and mark dirty bits, but
 * executeBindings writes neither value to any view, so the content of the scroller layout is set
 * outside this class. Nothing is observed, and no field change triggers a rebind.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.List;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;

/**
 * Binding for item_hot_body, one horizontal row of hot clothes. The data list and handler are only held;
 * ShopHomeFragment fills `scroller` with item_hot_body_gallery views itself.
 */
public class ItemHotBodyBinding extends ViewDataBinding {
    /**
     * No included layouts; views are found through the root's tag and the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The scroller view has an id but no binding tag, so this entry places it at index 1.
        sViewsWithIds.put(R.id.scroller, 1);
    }
    // views
    @NonNull
    public final LinearLayout scroller;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private List<ClothAPI> mData;
    @Nullable
    private ItemOnClickHandler mHandler;
    /**
     * Dirty bits: 0x1 data, 0x2 handler, 0x4 full rebind.
     */
    private long mDirtyFlags = -1;

    public ItemHotBodyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable slots; 2 counts the root and scroller.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scroller = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind; it is assigned rather than ORed, which drops any data
                // or handler bits, since the pass ignores them anyway.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // data and handler are accepted; any other id returns false. A value of the wrong type
        // fails at the cast.
        switch(variableId) {
            case BR.data :
                setData((List<ClothAPI>) variable);
                return true;
            case BR.handler :
                setHandler((ItemOnClickHandler) variable);
                return true;
        }
        return false;
    }

    /**
     * Marks 0x1 and requests a rebind, but that rebind changes no view; the list can only be read
     * back through getData.
     */
    public void setData(@Nullable List<ClothAPI> Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Nullable
    public List<ClothAPI> getData() {
        return mData;
    }
    /**
     * Marks 0x2 and requests a rebind; as with data, the value is only returned by getHandler.
     */
    public void setHandler(@Nullable ItemOnClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public ItemOnClickHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing was passed to updateRegistration.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags ends the pending state; mData and mHandler are not applied
        // to scroller or to any other view.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<ClothAPI> data = mData;
        ItemOnClickHandler handler = mHandler;

    }

    @NonNull
    public static ItemHotBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHotBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHotBodyBinding>inflate(inflater, R.layout.item_hot_body, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHotBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHotBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied before binding.
        return bind(inflater.inflate(R.layout.item_hot_body, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHotBodyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHotBodyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_hot_body_0; otherwise the view came from a
        // different layout and bind throws a RuntimeException.
        if (!"layout/item_hot_body_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotBodyBinding(bindingComponent, view);
    }
}
