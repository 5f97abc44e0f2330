/*
 * Binds a row layout to a ViclothAPI item and an ItemOnClickHandler. The item's role goes to a
 * text view, its URL to the image, and its enable string to a second image's visibility. The item
 * is also stored as the image's tag, and a click listener is placed on that image. Setters record
 * which variable changed as a bit in mDirtyFlags and request a rebind. executeBindings reads and
 * clears those bits under the lock and refreshes only the views whose mask matches. The static
 * inflate and bind factories check the root's layout tag before creating the binding.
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
import com.calririx.vicloth.domain.ViclothAPI;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;

public class ItemViclothFrescoBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView categoryImageExplain;
    /**
     * Public image that gets the item URL, carries the item as its tag and receives the click
     * listener.
     */
    public final com.facebook.drawee.view.SimpleDraweeView ivclothFresco;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Image whose display is driven by the item's enable string.
     */
    private final android.widget.ImageView mboundView2;
    // variables
    private ItemOnClickHandler mHandler;
    /**
     * Created once and reused. Later passes only change which handler it forwards clicks to.
     */
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;
    private ViclothAPI mData;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemViclothFrescoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Picks up the four layout views by index. Their tags are then cleared so the image's tag
        // can later hold the bound item.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.categoryImageExplain = (android.widget.TextView) bindings[3];
        this.categoryImageExplain.setTag(null);
        this.ivclothFresco = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.ivclothFresco.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first pass so every view is filled, with defaults if no variables are set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing, since 0x4 already matches both masks tested in
                // executeBindings.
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
     * Returns false for any id other than the two handled here. A wrong value type for a handled
     * id throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler :
                setHandler((ItemOnClickHandler) variable);
                break;
            case BR.data :
                setData((ViclothAPI) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(ItemOnClickHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // The bit must be set before requestRebind so the queued pass picks up the new
            // handler, including a null one that clears the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public ItemOnClickHandler getHandler() {
        return mHandler;
    }
    public void setData(ViclothAPI Data) {
        this.mData = Data;
        synchronized (this) {
            // Only the 0x6 mask sees this bit, so a data-only pass leaves the listener as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public ViclothAPI getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered with the super constructor, so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read-and-clear under the lock means a setter racing this pass leaves its bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataEnable = null;
        ItemOnClickHandler handler = mHandler;
        java.lang.String dataUrl = null;
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;
        ViclothAPI data = mData;
        // These null defaults reach the views when data is null, so a missing item blanks the role
        // text and URL.
        java.lang.String dataRole = null;

        // For example, flags 0x1 after setHandler give 0x1 & 0x5 = 0x1, so the listener is
        // updated, while 0x1 & 0x6 = 0 skips the data block.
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
                // read data.role
                dataRole = data.getRole();
            }
        }
        // For example, flags 0x4 after invalidateAll give 0x4 & 0x6 = 0x4, so the text, URL, tag
        // and display are all rewritten from the snapshot.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.categoryImageExplain, dataRole);
            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.ivclothFresco, dataUrl);
            // The image is the view passed to doItemClick, so the handler can recover the clicked
            // item from this tag.
            this.ivclothFresco.setTag(data);
            com.calririx.vicloth.component.ViclothBindingAdapter.setDisplay(this.mboundView2, dataEnable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null local here removes any listener left on the image by an earlier pass.
            this.ivclothFresco.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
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
            // Forwards the clicked view to the handler set by the most recent pass with the
            // handler bit.
            this.value.doItemClick(arg0);
        }
    }

    public static ItemViclothFrescoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemViclothFrescoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only if asked, and builds the binding.
        return DataBindingUtil.<ItemViclothFrescoBinding>inflate(inflater, R.layout.item_vicloth_fresco, root, attachToRoot, bindingComponent);
    }
    public static ItemViclothFrescoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemViclothFrescoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and still passes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_vicloth_fresco, null, false), bindingComponent);
    }
    public static ItemViclothFrescoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemViclothFrescoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the expected layout tag throws here instead of being bound with wrong
        // view casts.
        if (!"layout/item_vicloth_fresco_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemViclothFrescoBinding(bindingComponent, view);
    }
}
