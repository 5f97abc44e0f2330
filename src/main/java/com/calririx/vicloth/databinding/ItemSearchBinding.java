/*
 * Binds the item_search layout to an ItemOnClickHandler and a SearchAPI. The SearchAPI's url goes
 * to a SimpleDraweeView, its role text to a TextView, and clicks on the image go to the handler.
 * Unlike the root, the image and text view are public fields that callers can reach directly.
 * Setters OR in a dirty bit (0x1 handler, 0x2 data) and request a rebind, and invalidateAll sets
 * 0x4. executeBindings snapshots and clears the bits, then updates text, image and tag under mask
 * 0x6 and the click listener under mask 0x5.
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

public class ItemSearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView categoryImageExplain;
    public final com.facebook.drawee.view.SimpleDraweeView ivClothCategoryPlayer;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private ItemOnClickHandler mHandler;
    private com.calririx.vicloth.domain.SearchAPI mData;
    // listeners
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views: root at 0, image at 1, role text at 2. The fields are assigned in a
        // different order from the indices, so the index, not the order, decides which view each
        // field gets.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.categoryImageExplain = (android.widget.TextView) bindings[2];
        this.categoryImageExplain.setTag(null);
        this.ivClothCategoryPlayer = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.ivClothCategoryPlayer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x4, which matches both masks, so text, image, tag and listener
        // are all set.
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
        // Only the handler and data ids are accepted; any other id returns false with no change.
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler :
                setHandler((ItemOnClickHandler) variable);
                break;
            case BR.data :
                setData((com.calririx.vicloth.domain.SearchAPI) variable);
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
    public void setData(com.calririx.vicloth.domain.SearchAPI Data) {
        this.mData = Data;
        synchronized(this) {
            // For example, setData alone gives 0x2; then 0x2 & 0x6 updates text, image and tag,
            // while 0x2 & 0x5 = 0 keeps the current listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public com.calririx.vicloth.domain.SearchAPI getData() {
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
            // The snapshot and clear happen under the lock, so a setter running during the view
            // updates sets a new bit and triggers its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calririx.vicloth.ui.handler.ItemOnClickHandler handler = mHandler;
        java.lang.String dataUrl = null;
        com.calririx.vicloth.domain.SearchAPI data = mData;
        java.lang.String dataRole = null;
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null handler the local listener stays null, and the image's click
                // listener is cleared below.
                if (handler != null) {
                    // read handler::doItemClick
                    if (mHandlerDoItemClickAndroidViewViewOnClickListener == null) {
                        mHandlerDoItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerDoItemClickAndroidViewViewOnClickListener = mHandlerDoItemClickAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null SearchAPI leaves url and role null, and those nulls are still handed to
                // the adapters.
                if (data != null) {
                    // read data.url
                    dataUrl = data.getUrl();
                    // read data.role
                    dataRole = data.getRole();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText is the library's android:text adapter; it puts the
            // role on the label.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryImageExplain, dataRole);
            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.ivClothCategoryPlayer, dataUrl);
            // The image carries the bound SearchAPI, or null, as its tag, so the view passed to
            // doItemClick holds it.
            this.ivClothCategoryPlayer.setTag(data);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivClothCategoryPlayer.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ItemOnClickHandler value;
        /**
         * Retargets the reused listener; for a null handler it returns null so the caller attaches
         * no listener.
         */
        public OnClickListenerImpl setValue(ItemOnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked image view to the handler.
            this.value.doItemClick(arg0); 
        }
    }
    public static ItemSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchBinding>inflate(inflater, com.calririx.vicloth.R.layout.item_search, root, attachToRoot, bindingComponent);
    }
    public static ItemSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.item_search, null, false), bindingComponent);
    }
    public static ItemSearchBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSearchBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker string, null included, makes bind throw a
        // RuntimeException.
        if (!"layout/item_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchBinding(bindingComponent, view);
    }
}
