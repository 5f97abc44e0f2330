/*
 * Binds one row layout to a detail item and an ItemOnClickHandler. It pushes the item's icon,
 * detail text, discount and price into five views, and puts the item and a click listener on the
 * button. Setters store a variable, set a bit in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock, then refreshes only the views that the set
 * bits cover. Instances come from the static inflate and bind factories, which check the root
 * view's layout tag before building the binding.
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
import com.calririx.vicloth.domain.TaoBaoClothDetailAPI;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;

public class ItemTaokeDetailBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Image view that receives the item's icon URL through ViclothBindingAdapter.setUrl.
     */
    private final com.facebook.drawee.view.SimpleDraweeView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    /**
     * The button is the only view that gets both the bound item (as its tag) and the click
     * listener.
     */
    private final android.widget.Button mboundView5;
    // variables
    private ItemOnClickHandler mHandler;
    /**
     * Cached listener, created once on the first bind with a non-null handler. Later passes only
     * swap the handler inside it, so rebinding allocates no new listener.
     */
    private OnClickListenerImpl mHandlerDoItemClickAndroidViewViewOnClickListener;
    private TaoBaoClothDetailAPI mData;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ItemTaokeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds the six views of the layout by their binding tags; the indices 0 to 5 match the
        // casts below. Each view's tag is then cleared with setTag(null), which leaves the tag
        // free for values set later, such as the item on the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, so the views get values even if
        // no variable is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs. 0x4 falls inside both masks that executeBindings tests
                // (0x5 and 0x6), so any earlier handler or data bit is covered anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after construction before the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the two handled ones, so a caller can tell the variable
     * is not part of this layout. A wrong object type for a known id throws ClassCastException at
     * the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler :
                setHandler((ItemOnClickHandler) variable);
                break;
            case BR.data :
                setData((TaoBaoClothDetailAPI) variable);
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
            // The bit is set before requestRebind so the scheduled pass sees the change. A null
            // handler is stored too, and the next pass then clears the button's listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public ItemOnClickHandler getHandler() {
        return mHandler;
    }
    public void setData(TaoBaoClothDetailAPI Data) {
        this.mData = Data;
        synchronized (this) {
            // Only the 0x6 mask tests this bit, so a data-only pass skips the listener block
            // entirely.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public TaoBaoClothDetailAPI getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no field change ever asks for a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A setter that runs during this
            // pass sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDetail = null;
        ItemOnClickHandler handler = mHandler;
        java.lang.String dataIcon = null;
        android.view.View.OnClickListener handlerDoItemClickAndroidViewViewOnClickListener = null;
        TaoBaoClothDetailAPI data = mData;
        // These defaults are what the views get when data is null: null strings and 0f numbers,
        // which replace the previous item's values.
        float dataPrice = 0f;
        float dataDiscount = 0f;

        // 0x5 is the handler bit plus the full bit. For example, after only setData the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the listener is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            if(handler != null) {
                // read handler::doItemClick
                if (mHandlerDoItemClickAndroidViewViewOnClickListener == null) {
                    mHandlerDoItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The return value of setValue is not used. This line is only reached with a
                // non-null handler.
                mHandlerDoItemClickAndroidViewViewOnClickListener.setValue(handler);
                handlerDoItemClickAndroidViewViewOnClickListener = mHandlerDoItemClickAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(data != null) {
                // read data.detail
                dataDetail = data.getDetail();
                // read data.icon
                dataIcon = data.getIcon();
                // read data.price
                dataPrice = data.getPrice();
                // read data.discount
                dataDiscount = data.getDiscount();
            }
        }
        // For example, flags 0x2 give 0x2 & 0x6 = 0x2, so all four views and the button tag are
        // refreshed from the values read above.
        if ((dirtyFlags & 0x6L) != 0) {
            com.calririx.vicloth.component.ViclothBindingAdapter.setUrl(this.mboundView1, dataIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataDetail);
            com.calririx.vicloth.component.ViclothBindingAdapter.setDiscount(this.mboundView3, dataDiscount);
            com.calririx.vicloth.component.ViclothBindingAdapter.setPrice(this.mboundView4, dataPrice);
            // The view passed to doItemClick on a click is this button, so the clicked item can be
            // reached through its tag.
            this.mboundView5.setTag(data);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null handler the local listener stays null, and passing null removes any
            // listener from the button.
            this.mboundView5.setOnClickListener(handlerDoItemClickAndroidViewViewOnClickListener);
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
            // Forwards the clicked view to the handler stored by the most recent bind.
            this.value.doItemClick(arg0);
        }
    }

    public static ItemTaokeDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTaokeDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root (attaching it only if asked) and builds
        // the binding.
        return DataBindingUtil.<ItemTaokeDetailBinding>inflate(inflater, R.layout.item_taoke_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemTaokeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTaokeDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is still checked.
        return bind(inflater.inflate(R.layout.item_taoke_detail, null, false), bindingComponent);
    }
    public static ItemTaokeDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTaokeDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout's binding expects. A view from another layout,
        // or one with no tag, throws here instead of being miscast.
        if (!"layout/item_taoke_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTaokeDetailBinding(bindingComponent, view);
    }
}
