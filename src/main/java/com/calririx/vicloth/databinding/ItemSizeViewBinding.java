/*
 * Binds one size list entry to an Integer value and an ItemOnClickHandler. Setters store the
 * value, set a bit in mDirtyFlags and request a rebind. executeBindings then reads and clears the
 * bits under the lock. On a data change it formats the Integer into the text view through
 * ViclothBindingAdapter.setSize and tags the root LinearLayout with that Integer. On a handler
 * change it sets or removes the root's click listener. The static inflate and bind methods create
 * an instance from item_size_view, and bind checks the root's layout tag first.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;

public class ItemSizeViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.TextView mboundView1;
    /**
     * The root view of the item. It carries both the click listener and the Integer tag.
     */
    public final android.widget.LinearLayout sizeItem;
    // values
    private java.lang.Integer mData;
    private ItemOnClickHandler mHandler;
    // listeners
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;
    // bit 0: handler, bit 1: data, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ItemSizeViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 2-slot array: index 0 is the root layout and index 1 is the text view, matching
        // the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.sizeItem = (android.widget.LinearLayout) bindings[0];
        this.sizeItem.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first pass sets both the text and the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) falls inside both masks, 0x5 and 0x6, so a full rebind touches every
                // view.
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
            // Returns false for unknown ids. A data value that is not an Integer fails the cast.
            if (BR.handler == variableId) {
                setHandler((com.calririx.vicloth.ui.handler.ItemOnClickHandler) variable);
            }
            else if (BR.data == variableId) {
                setData((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandler(ItemOnClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public ItemOnClickHandler getHandler() {
        return mHandler;
    }
    public void setData(java.lang.Integer Data) {
        this.mData = Data;
        synchronized(this) {
            // Marks the data bit only. The text and tag change on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public java.lang.Integer getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags together, so a concurrent setter's bit is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;
        ItemOnClickHandler handler = mHandler;
        java.lang.Integer data = mData;

        // Example: setData alone gives flags 0x2, so 0x2 & 0x5 is 0 and the listener is left
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null handler the listener stays null, and the block below clears the
                // root's click listener.
                if (handler != null) {
                    // read handler::doItemClick
                    handlerDoItemClickAndroidViewViewOnClickListener = (((mHandlerDoItemClickAndroidViewViewOnClickListener == null) ? (mHandlerDoItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerDoItemClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Runs for the data bit or a full rebind. A null Integer is passed through unchanged to
        // both calls.
        if ((dirtyFlags & 0x6L) != 0) {

            com.calririx.vicloth.component.ViclothBindingAdapter.setSize(this.mboundView1, data);
                // The Integer on the root's tag lets code that is handed the clicked view read the
                // size back.
                this.sizeItem.setTag(data);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.sizeItem.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ItemOnClickHandler value;
        /**
         * Reuses one listener object per binding. A null handler yields null, so no listener is
         * attached.
         */
        public OnClickListenerImpl setValue(ItemOnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view passed on here is sizeItem, the view that carries the Integer tag.
            this.value.doItemClick(arg0); 
        }
    }

    public static ItemSizeViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSizeViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_size_view, optionally attach it to root, and create
        // this binding.
        return DataBindingUtil.<ItemSizeViewBinding>inflate(inflater, com.calririx.vicloth.R.layout.item_size_view, root, attachToRoot, bindingComponent);
    }

    public static ItemSizeViewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSizeViewBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind so the tag check runs.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.item_size_view, null, false), bindingComponent);
    }

    public static ItemSizeViewBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSizeViewBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A null or different tag means the view was not inflated from item_size_view, and a
        // RuntimeException stops the casts from misfiring.
        if (!"layout/item_size_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSizeViewBinding(bindingComponent, view);
    }
}
