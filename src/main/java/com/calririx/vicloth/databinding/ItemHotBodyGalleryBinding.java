/*
 * Binds the item_hot_body_gallery layout to an ItemOnClickHandler and a ClothAPI, filling a
 * SimpleDraweeView photo, an ImageView and a discount TextView. Setters store the variable and set
 * a dirty bit (0x1 handler, 0x2 data), while invalidateAll sets 0x4 for everything. requestRebind
 * then leads to executeBindings, which snapshots and clears the bits and refreshes only the views
 * whose mask matches. Photo clicks go through one reused OnClickListenerImpl to the handler, and
 * the photo's tag holds the current ClothAPI, so the clicked view carries its item.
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

public class ItemHotBodyGalleryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final com.facebook.drawee.view.SimpleDraweeView photo;
    private final android.widget.ImageView enableIcon;
    private final android.widget.TextView discountText;
    // variables
    private ItemOnClickHandler mHandler;
    private com.calririx.vicloth.domain.ClothAPI mData;
    // listeners
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemHotBodyGalleryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four views are mapped: root at 0, photo at 1, enable icon at 2 and discount text at 3,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photo = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.photo.setTag(null);
        this.enableIcon = (android.widget.ImageView) bindings[2];
        this.enableIcon.setTag(null);
        this.discountText = (android.widget.TextView) bindings[3];
        this.discountText.setTag(null);
        setRootTag(root);
        // Bit 0x4 matches both masks in executeBindings, so the first pass sets the listener and
        // all data views.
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
        // Unknown ids leave both variables untouched and return false, so a caller can tell the id
        // does not belong to this layout.
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler :
                setHandler((ItemOnClickHandler) variable);
                break;
            case BR.data :
                setData((com.calririx.vicloth.domain.ClothAPI) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(ItemOnClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // ORing keeps bits from earlier setters: setting the handler and then the data before
            // the pass runs gives 0x3, and both groups refresh in that single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public ItemOnClickHandler getHandler() {
        return mHandler;
    }
    public void setData(com.calririx.vicloth.domain.ClothAPI Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public com.calririx.vicloth.domain.ClothAPI getData() {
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
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs while the views are updating sets
            // a fresh bit and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String dataEnable = null;
        com.calririx.vicloth.ui.handler.ItemOnClickHandler handler = mHandler;
        java.lang.String dataUrl = null;
        com.calririx.vicloth.domain.ClothAPI data = mData;
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;
        float dataDiscount = 0;

        // Mask 0x5 is handler or invalidate-all; a pass after only setData (flags 0x2) gives 0x2 &
        // 0x5 = 0 and leaves the click listener as it was.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null handler the local listener stays null, so the photo's click listener
                // is removed below.
                if (handler != null) {
                    // read handler::doItemClick
                    if (mHandlerDoItemClickAndroidViewViewOnClickListener == null) {
                        mHandlerDoItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerDoItemClickAndroidViewViewOnClickListener = mHandlerDoItemClickAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null ClothAPI leaves url and enable null and discount 0, and these defaults
                // are still passed to the adapters below.
                if (data != null) {
                    // read data.enable
                    dataEnable = data.getEnable();
                    // read data.url
                    dataUrl = data.getUrl();
                    // read data.discount
                    dataDiscount = data.getDiscount();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.photo.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The tag is set even when data is null, so the photo always carries whichever item is
            // currently bound, or null.
            this.photo.setTag(data);
            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.photo, dataUrl);
            com.calririx.vicloth.component.ViclothBindingAdapter.setDisplay(this.enableIcon, dataEnable);
            com.calririx.vicloth.component.ViclothBindingAdapter.setDiscount(this.discountText, dataDiscount);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ItemOnClickHandler value;
        /**
         * Retargets the listener in place and returns it, or returns null for a null handler so
         * the result can be passed straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(ItemOnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes on the clicked view, which is the photo tagged with its ClothAPI.
            this.value.doItemClick(arg0); 
        }
    }
    public static ItemHotBodyGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotBodyGalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHotBodyGalleryBinding>inflate(inflater, com.calririx.vicloth.R.layout.item_hot_body_gallery, root, attachToRoot, bindingComponent);
    }
    public static ItemHotBodyGalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotBodyGalleryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.item_hot_body_gallery, null, false), bindingComponent);
    }
    public static ItemHotBodyGalleryBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemHotBodyGalleryBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other tag,
        // including null, raises a RuntimeException.
        if (!"layout/item_hot_body_gallery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotBodyGalleryBinding(bindingComponent, view);
    }
}
