/*
 * Binds a row layout to a ClothAPI item and an ItemOnClickHandler. The item's URL goes to an
 * image, its discount to a text view, and its enable string to a highlight image through
 * ViclothBindingAdapter. The image also carries the item as its tag and holds the click listener.
 * Setters mark bits in mDirtyFlags and request a rebind. executeBindings consumes those bits under
 * the lock and refreshes only the views that each bit covers, and the static factories verify the
 * layout tag before constructing the binding.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;

public class ItemTodayBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView highLight;
    private final android.widget.LinearLayout mboundView0;
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    private final android.widget.TextView mboundView3;
    // variables
    private ClothAPI mData;
    private ItemOnClickHandler mHandler;
    /**
     * Reused listener. Each pass with a non-null handler only replaces the handler it forwards to.
     */
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemTodayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps the four views of the layout by index. Clearing their tags afterwards lets the
        // image's tag hold the bound item instead.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.highLight = (android.widget.ImageView) bindings[2];
        this.highLight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views receive values even before any variable is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment: 0x4 is inside both the 0x5 and 0x6 masks, so one full pass
                // refreshes every view and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids leave everything unchanged and return false. A value of the wrong type for a
     * known id fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.data :
                setData((ClothAPI) variable);
                break;
            case BR.handler :
                setHandler((ItemOnClickHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setData(ClothAPI Data) {
        this.mData = Data;
        synchronized (this) {
            // Set before requestRebind so the scheduled pass includes this change. A data-only
            // pass (flags 0x2) skips the listener block because 0x2 & 0x5 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public ClothAPI getData() {
        return mData;
    }
    public void setHandler(ItemOnClickHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // With a null handler, the next pass sets a null listener on the image, which removes
            // click handling.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public ItemOnClickHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (0 was passed to the super constructor), so this
        // never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock means a setter running mid-pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataEnable = null;
        ItemOnClickHandler handler = mHandler;
        java.lang.String dataUrl = null;
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;
        ClothAPI data = mData;
        // When data is null the views receive these defaults: null strings and 0f.
        float dataDiscount = 0f;

        // 0x5 = handler bit | full bit, so the listener is only touched after setHandler or
        // invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
            if(handler != null) {
                // read handler::doItemClick
                if (mHandlerDoItemClickAndroidViewViewOnClickListener == null) {
                    mHandlerDoItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                mHandlerDoItemClickAndroidViewViewOnClickListener.setValue(handler);
                handlerDoItemClickAndroidViewViewOnClickListener = mHandlerDoItemClickAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(data != null) {
                // read data.enable
                dataEnable = data.getEnable();
                // read data.url
                dataUrl = data.getUrl();
                // read data.discount
                dataDiscount = data.getDiscount();
            }
        }
        // 0x6 = data bit | full bit. For example, after setData alone, 0x2 & 0x6 = 0x2, so the
        // highlight, image, tag and discount are all rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            com.calririx.vicloth.component.ViclothBindingAdapter.setDisplay(this.highLight, dataEnable);
            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.mboundView1, dataUrl);
            // The image is the view that reaches doItemClick on a click, so its tag gives the
            // handler the clicked item.
            this.mboundView1.setTag(data);
            com.calririx.vicloth.component.ViclothBindingAdapter.setDiscount(this.mboundView3, dataDiscount);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs after the data block, and a null local here clears any earlier listener on the
            // image.
            this.mboundView1.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ItemOnClickHandler value;
        public OnClickListenerImpl setValue(ItemOnClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler stored at the last pass that carried the
            // handler bit.
            this.value.doItemClick(arg0);
        }
    }

    public static ItemTodayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTodayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into root and construct the binding.
        return DataBindingUtil.<ItemTodayBinding>inflate(inflater, R.layout.item_today, root, attachToRoot, bindingComponent);
    }
    public static ItemTodayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTodayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.item_today, null, false), bindingComponent);
    }
    public static ItemTodayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTodayBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must match this layout; any other tag, including none, throws a
        // RuntimeException.
        if (!"layout/item_today_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTodayBinding(bindingComponent, view);
    }
}
