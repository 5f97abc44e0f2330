/*
 * Binds one clothing shop list item to a ClothAPI value and an ItemOnClickHandler. Each setter
 * stores its value, sets one bit in mDirtyFlags and requests a rebind. A later executeBindings
 * pass reads and clears those bits under the lock and writes only the views each bit affects. A
 * data change refreshes the name, image, enable-driven ImageView, brand, discount and price views
 * and tags the image with the ClothAPI object. A handler change swaps the image's click listener.
 * The static inflate and bind methods build an instance from the item_shop_cloth layout, and bind
 * rejects a root view that lacks that layout's tag.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;

public class ItemShopClothBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Public so callers can reach the name text view directly. The other bound views are private
     * and are written only by executeBindings.
     */
    public final android.widget.TextView categoryImageExplain;
    private final android.widget.LinearLayout mboundView0;
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    // values
    private ClothAPI mData;
    private ItemOnClickHandler mHandler;
    // listeners
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;
    // bit 0: handler, bit 1: data, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ItemShopClothBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 7-slot array indexed by the binding index each view has in the layout. Each cast
        // below relies on the view at that index having that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.categoryImageExplain = (android.widget.TextView) bindings[3];
        // Clears the layout marker tag on each bound view, which leaves the image view's tag free
        // to carry the ClothAPI object later.
        this.categoryImageExplain.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // afterwards.
        setRootTag(root);
        // Replaces the all-ones starting flags with only the full-rebind bit, so the first pass
        // writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is in both masks used by executeBindings (0x5 and 0x6), so a full
                // rebind refreshes the listener and all data views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Routes by BR id and returns false for an id this layout does not declare. A value of
            // the wrong type fails the cast with a ClassCastException.
            if (BR.handler == variableId) {
                setHandler((com.calririx.vicloth.ui.handler.ItemOnClickHandler) variable);
            }
            else if (BR.data == variableId) {
                setData((com.calririx.vicloth.domain.ClothAPI) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setHandler(ItemOnClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks only the handler bit. The new listener is applied on the next executeBindings
            // pass, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public ItemOnClickHandler getHandler() {
        return mHandler;
    }
    public void setData(ClothAPI Data) {
        this.mData = Data;
        synchronized(this) {
            // Marks only the data bit, so the next pass rewrites the data views and leaves the
            // click listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public ClothAPI getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the flags inside the lock. A setter that runs during
            // this pass sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataEnable = null;
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;
        ItemOnClickHandler handler = mHandler;
        java.lang.String dataName = null;
        java.lang.String dataUrl = null;
        com.calririx.vicloth.domain.ClothAPI data = mData;
        java.lang.String dataBrandName = null;
        float dataPrice = 0f;
        float dataDiscount = 0f;

        // 0x5 means the handler bit or the full-rebind bit. For example, after only setHandler the
        // flags are 0x1, so this block and the final listener block run and the data views are
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null handler the local listener stays null, and the final block then
                // removes the image's click listener.
                if (handler != null) {
                    // read handler::doItemClick
                    handlerDoItemClickAndroidViewViewOnClickListener = (((mHandlerDoItemClickAndroidViewViewOnClickListener == null) ? (mHandlerDoItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerDoItemClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With null data, the strings stay null and price and discount stay 0f. Those
                // defaults are what the adapters below receive.
                if (data != null) {
                    // read data.enable
                    dataEnable = data.getEnable();
                    // read data.name
                    dataName = data.getName();
                    // read data.url
                    dataUrl = data.getUrl();
                    // read data.brandName
                    dataBrandName = data.getBrandName();
                    // read data.price
                    dataPrice = data.getPrice();
                    // read data.discount
                    dataDiscount = data.getDiscount();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryImageExplain, dataName);
            // Puts the ClothAPI object itself on the image as its tag, so code that holds only the
            // clicked view can reach the item through getTag().
            this.mboundView1.setTag(data);
            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.mboundView1, dataUrl);
            com.calririx.vicloth.component.ViclothBindingAdapter.setDisplay(this.mboundView2, dataEnable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataBrandName);
            com.calririx.vicloth.component.ViclothBindingAdapter.setDiscount(this.mboundView5, dataDiscount);
            com.calririx.vicloth.component.ViclothBindingAdapter.setPrice(this.mboundView6, dataPrice);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ItemOnClickHandler value;
        /**
         * One instance is reused across passes and only its handler is replaced. It returns null
         * for a null handler, so no listener is installed in that case.
         */
        public OnClickListenerImpl setValue(ItemOnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, which is the image view in this layout, to the current
            // handler.
            this.value.doItemClick(arg0); 
        }
    }

    public static ItemShopClothBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShopClothBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, optionally attaching the
        // view to root.
        return DataBindingUtil.<ItemShopClothBinding>inflate(inflater, com.calririx.vicloth.R.layout.item_shop_cloth, root, attachToRoot, bindingComponent);
    }

    public static ItemShopClothBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShopClothBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check below
        // applies.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.item_shop_cloth, null, false), bindingComponent);
    }

    public static ItemShopClothBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShopClothBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal also handles a null tag: any view not tagged as this
        // layout throws instead of being bound with wrong casts.
        if (!"layout/item_shop_cloth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopClothBinding(bindingComponent, view);
    }
}
