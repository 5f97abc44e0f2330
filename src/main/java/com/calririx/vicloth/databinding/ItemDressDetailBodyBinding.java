/*
 * Binds one image cell of a dress detail list. A SimpleDraweeView shows data.getUrl(), carries the
 * ClothAPI object as its view tag and forwards clicks to ItemOnClickHandler.doItemClick.
 * setHandler and setData each set their own dirty bit and request a rebind. executeBindings reads
 * and clears the bits under a lock and refreshes only the parts whose bits are set. A new handler
 * therefore rewires the click without reloading the image, and new data reloads the image and tag
 * without touching the listener.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.component.ViclothBindingAdapter;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;

public class ItemDressDetailBodyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final SimpleDraweeView mboundView1;
    // variables
    private ItemOnClickHandler mHandler;
    /**
     * Held without observation: changes made inside a ClothAPI instance are not seen until setData
     * is called again.
     */
    private ClothAPI mData;
    // cached click listener
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;

    /**
     * Bits: 0x1 handler, 0x2 data, 0x4 full invalidate. The constructor replaces this all-ones
     * start with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemDressDetailBodyBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots: neither variable is watched for internal changes, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // executes the data lookup
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks (0x5 and 0x6), so the next pass refreshes the click
                // listener as well as the image and tag.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Accepts BR.handler and BR.data; any other id returns false and changes nothing.
        switch(variableId) {
            case BR.handler :
                setHandler((ItemOnClickHandler) variable);
                break;
            case BR.data :
                setData((ClothAPI) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(ItemOnClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x1 & 0x6 = 0, so a new handler leaves the image and tag untouched.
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
            // 0x2 & 0x5 = 0, so new data does not rebuild or reattach the click listener.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemOnClickHandler handler = mHandler;
        String dataUrl = null;
        View.OnClickListener handlerDoItemClickAndroidViewView = null;
        ClothAPI data = mData;

        // 0x5 is the handler bit plus the invalidate bit.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null handler leaves the local null, which detaches the click listener below.
                if (handler != null) {
                    // read handler::doItemClick
                    if (mHandlerDoItemClickAndroidViewViewOnClickListener == null) {
                        // A single listener object is kept and retargeted through setValue on
                        // later rebinds.
                        mHandlerDoItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerDoItemClickAndroidViewView = mHandlerDoItemClickAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        // 0x6 is the data bit plus the invalidate bit; a null data leaves dataUrl null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (data != null) {
                    // read data.url
                    dataUrl = data.getUrl();
                }
        }
        // Example: after setData alone the flags are 0x2, so this block runs and the listener
        // block below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            ViclothBindingAdapter.setUrl(this.mboundView1, dataUrl);
            // Kept next to setUrl so the tag always matches the image shown. A null data clears
            // both.
            this.mboundView1.setTag(data);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Null when no handler is set, which removes any earlier click listener.
            this.mboundView1.setOnClickListener(handlerDoItemClickAndroidViewView);
        }
    }

    public static ItemDressDetailBodyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDressDetailBodyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent group, DataBindingUtil inflates the layout and creates the binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_dress_detail_body, root,
                attachToRoot, bindingComponent);
    }

    public static ItemDressDetailBodyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDressDetailBodyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then passed through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.item_dress_detail_body, null, false), bindingComponent);
    }

    public static ItemDressDetailBodyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDressDetailBodyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must be tagged layout/item_dress_detail_body_0; any other tag throws a
        // RuntimeException naming it.
        if (!"layout/item_dress_detail_body_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDressDetailBodyBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.ItemOnClickHandler value;
        public OnClickListenerImpl setValue(com.calririx.vicloth.ui.handler.ItemOnClickHandler value) {
            this.value = value;
            // Null for a null handler, so the result can be handed straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, since executeBindings attaches
            // it only for a non-null handler.
            this.value.doItemClick(arg0); 
        }
    }
}
