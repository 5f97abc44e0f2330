/*
 * Binds a dress item screen whose three clickable views forward clicks to a DressAtHandler: the
 * Button goes to doBack, the TextView at slot 2 to loginBrand and the ImageView to hair. Seven
 * further views found by id (pager, indicator, size row and text fields) are exposed as public
 * fields for the caller to fill directly; nothing here binds data into them. setHandler marks flag
 * 0x1 and requests a rebind. executeBindings then wraps the handler in three cached listener
 * objects and attaches them, or detaches all three when the handler is null.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.DressAtHandler;
import com.calririx.vicloth.view.indicator.CircleIndicator;
import com.calririx.vicloth.view.scale.MultiTouchViewPager;

public class ItemDressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 3 are the tagged views bound
     * below; slots 4 to 10 are the id-only views exposed as public fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.indicator, 5);
        sViewsWithIds.put(R.id.size, 6);
        sViewsWithIds.put(R.id.best_szie, 7);
        sViewsWithIds.put(R.id.discount, 8);
        sViewsWithIds.put(R.id.price, 9);
        sViewsWithIds.put(R.id.dress_score, 10);
    }
    // views
    public final TextView bestSzie;
    public final TextView discount;
    public final TextView dressScore;
    public final CircleIndicator indicator;
    private final LinearLayout mboundView0;
    private final Button mboundView1;
    private final TextView mboundView2;
    private final ImageView mboundView3;
    public final TextView price;
    public final LinearLayout size;
    public final MultiTouchViewPager viewPager;
    // variables
    private DressAtHandler mHandler;
    // cached click listeners
    private OnClickListenerImpl mHandlerDoBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerHairAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerLoginBrandAndroidViewViewOnClickListener;

    /**
     * Bits: 0x1 handler set, 0x2 full invalidate. The constructor replaces this initial all-ones
     * value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemDressBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots: nothing here is watched, so no field change can be reported.
        super(bindingComponent, root, 0);
        // 11 is the total view count, matching slots 0 to 10 in sViewsWithIds and the tagged
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bestSzie = (TextView) bindings[7];
        this.discount = (TextView) bindings[8];
        this.dressScore = (TextView) bindings[10];
        this.indicator = (CircleIndicator) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.price = (TextView) bindings[9];
        this.size = (LinearLayout) bindings[6];
        this.viewPager = (MultiTouchViewPager) bindings[4];
        setRootTag(root);
        // executes the data lookup
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the next pass reattaches all three listeners.
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.handler is rejected with false and stores nothing.
        switch(variableId) {
            case BR.handler :
                setHandler((DressAtHandler) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(DressAtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x1 also matches the 0x3 mask; the handler is the only input this layout reacts to.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public DressAtHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no slot can ever report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setHandler arriving mid-pass marks a fresh bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handlerDoBackAndroidViewView = null;
        View.OnClickListener handlerHairAndroidViewView = null;
        DressAtHandler handler = mHandler;
        View.OnClickListener handlerLoginBrandAndroidViewView = null;

        // With a null handler the three locals stay null, and the block below sets null click
        // listeners, removing any earlier ones.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handler != null) {
                    // read handler::doBack
                    if (mHandlerDoBackAndroidViewViewOnClickListener == null) {
                        // Created on the first rebind that has a handler and kept for the
                        // binding's lifetime. Later rebinds only call setValue on the same object,
                        // so each view keeps one listener instance across handler swaps.
                        mHandlerDoBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerDoBackAndroidViewView = mHandlerDoBackAndroidViewViewOnClickListener.setValue(handler);
                    // read handler::hair
                    if (mHandlerHairAndroidViewViewOnClickListener == null) {
                        mHandlerHairAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    handlerHairAndroidViewView = mHandlerHairAndroidViewViewOnClickListener.setValue(handler);
                    // read handler::loginBrand
                    if (mHandlerLoginBrandAndroidViewViewOnClickListener == null) {
                        mHandlerLoginBrandAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    handlerLoginBrandAndroidViewView = mHandlerLoginBrandAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        // Same mask as the block above, so listeners are attached in the same pass that computed
        // them.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(handlerDoBackAndroidViewView);
            this.mboundView2.setOnClickListener(handlerLoginBrandAndroidViewView);
            this.mboundView3.setOnClickListener(handlerHairAndroidViewView);
        }
    }

    public static ItemDressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent group, inflation goes through DataBindingUtil, which builds the binding
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_dress, root, attachToRoot,
                bindingComponent);
    }

    public static ItemDressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then checked and bound by bind.
        return bind(inflater.inflate(R.layout.item_dress, null, false), bindingComponent);
    }

    public static ItemDressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must be tagged layout/item_dress_0; otherwise a RuntimeException reports the
        // tag that was found.
        if (!"layout/item_dress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDressBinding(bindingComponent, view);
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler the click is forwarded to; it changes only through setValue.
         */
        private com.calririx.vicloth.ui.handler.DressAtHandler value;
        public OnClickListenerImpl setValue(com.calririx.vicloth.ui.handler.DressAtHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener and so clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings calls
            // setValue only inside its non-null handler check.
            this.value.doBack(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.DressAtHandler value;
        public OnClickListenerImpl1 setValue(com.calririx.vicloth.ui.handler.DressAtHandler value) {
            this.value = value;
            // Same null-for-null contract as OnClickListenerImpl, so the result can go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same forwarding pattern as OnClickListenerImpl, but targeting hair; it is attached
            // to the ImageView.
            this.value.hair(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.DressAtHandler value;
        public OnClickListenerImpl2 setValue(com.calririx.vicloth.ui.handler.DressAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same forwarding pattern, targeting loginBrand; it is attached to the TextView at
            // slot 2.
            this.value.loginBrand(arg0); 
        }
    }
}
