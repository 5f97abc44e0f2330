/*
 * Binds the item_hot_head layout to an ItemOnClickHandler and a HotAPI.Head, showing the head's
 * url in a SimpleDraweeView and routing its clicks to the handler. Dirty bits record what changed:
 * 0x1 handler, 0x2 data, 0x4 everything. Setters OR in their bit and request a rebind.
 * executeBindings snapshots and clears the bits, then refreshes the photo's image and tag under
 * mask 0x6 and its click listener under mask 0x5. The listener object is created once and
 * retargeted whenever the handler changes.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;

public class ItemHotHeadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final com.facebook.drawee.view.SimpleDraweeView photo;
    // variables
    private ItemOnClickHandler mHandler;
    private com.calririx.vicloth.domain.HotAPI.Head mData;
    // listeners
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemHotHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped: the root at index 0 and the photo at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photo = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.photo.setTag(null);
        setRootTag(root);
        // Schedules the first pass; 0x4 matches both masks, so url, tag and listener are all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than handler and data are refused with false and change nothing.
        switch (variableId) {
            case BR.handler :
                setHandler((ItemOnClickHandler) variable);
                break;
            case BR.data :
                setData((com.calririx.vicloth.domain.HotAPI.Head) variable);
                break;
            default:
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
    public void setData(com.calririx.vicloth.domain.HotAPI.Head Data) {
        this.mData = Data;
        synchronized(this) {
            // For example, setData alone gives 0x2; in the next pass 0x2 & 0x6 refreshes image and
            // tag, while 0x2 & 0x5 = 0 leaves the listener untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public com.calririx.vicloth.domain.HotAPI.Head getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a setter arriving while the views update sets a fresh bit
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calririx.vicloth.ui.handler.ItemOnClickHandler handler = mHandler;
        java.lang.String dataUrl = null;
        com.calririx.vicloth.domain.HotAPI.Head data = mData;
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null handler keeps the local listener null, so the photo's click listener is
                // cleared below.
                if (handler != null) {
                    // read handler::doItemClick
                    if (mHandlerDoItemClickAndroidViewViewOnClickListener == null) {
                        mHandlerDoItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerDoItemClickAndroidViewViewOnClickListener = mHandlerDoItemClickAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Without a head the url stays null, and null is still passed to setUrl.
                if (data != null) {
                    // read data.url
                    dataUrl = data.getUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.photo, dataUrl);
            // The tag holds the bound head, or null, so the view that doItemClick receives carries
            // it.
            this.photo.setTag(data);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.photo.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ItemOnClickHandler value;
        /**
         * Retargets the shared listener; a null handler yields null, so no listener is attached
         * for it.
         */
        public OnClickListenerImpl setValue(ItemOnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doItemClick(arg0); 
        }
    }
    public static ItemHotHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHotHeadBinding>inflate(inflater, com.calririx.vicloth.R.layout.item_hot_head, root, attachToRoot, bindingComponent);
    }
    public static ItemHotHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.item_hot_head, null, false), bindingComponent);
    }
    public static ItemHotHeadBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotHeadBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's marker string, null included, raises a
        // RuntimeException.
        if (!"layout/item_hot_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotHeadBinding(bindingComponent, view);
    }
}
