/*
 * Connects the fragment_shop_home layout to a ShopHomeFtHandler and also exposes the layout root
 * as a public field. The handler arrives through setHandler or setVariable, which raise a dirty
 * bit and request a rebind. executeBindings then clears the bits under a lock and attaches or
 * removes the two click listeners. Each static inflate and bind method ends in the constructor,
 * which collects six views and forces a first pass.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.ShopHomeFtHandler;

/**
 * Binds R.layout.fragment_shop_home to a ShopHomeFtHandler. Two layouts forward their clicks to
 * doScan and doCustomerService. banner, todyRecycler and hotRecycler are exposed for direct use
 * and receive no bound values.
 */
public class FragmentShopHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps three resource ids to slots 3, 4 and 5, so mapBindings places those views by id;
        // slots 0 to 2 come from the layout's binding markers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.tody_recycler, 4);
        sViewsWithIds.put(R.id.hot_recycler, 5);
    }
    // views
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.support.v7.widget.RecyclerView hotRecycler;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * In the constructor the parameter named root hides this field, so there the field is reached
     * only as this.root.
     */
    @NonNull
    public final android.widget.FrameLayout root;
    @NonNull
    public final android.support.v7.widget.RecyclerView todyRecycler;
    // variables
    @Nullable
    private ShopHomeFtHandler mHandler;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlerDoScanAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mHandlerDoCustomerServiceAndroidViewViewOnClickListener;

    public FragmentShopHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the two clickable layouts at 1 and 2, and the id-mapped views
        // at 3 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Only the views in slots 0 to 2 have their tags reset; the id-mapped banner and recyclers
        // keep theirs.
        this.banner = (com.youth.banner.Banner) bindings[3];
        this.hotRecycler = (android.support.v7.widget.RecyclerView) bindings[5];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.todyRecycler = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
        // Sets the flags to 0x2 and schedules a pass, so both click targets are handled even if no
        // handler is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the all-ones start value and any pending bit 0; bit 1
                // alone still satisfies the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, including the all-ones value that precedes invalidateAll.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // handler variable
            case BR.handler :
                setHandler((ShopHomeFtHandler) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Always false, since no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A null handler is allowed and removes both click listeners on the next pass. The handler is
     * stored first, bit 0 is raised under the lock, property callbacks are notified, and then a
     * rebind is scheduled.
     */
    public void setHandler(@Nullable ShopHomeFtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public ShopHomeFtHandler getHandler() {
        return mHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically so a concurrent setHandler is not lost. Example:
        // flags 0x2 after construction become 0x3 after setHandler. This pass reads 0x3, zeroes
        // the field, and rebuilds both listeners.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        @Nullable ShopHomeFtHandler handler = mHandler;
        android.view.View.OnClickListener handlerDoScanAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerDoCustomerServiceAndroidViewViewOnClickListener = null;

        // Both bits trigger the same work, so a handler change or a full invalidation rebuilds the
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                if (handler != null) {
                    // Listeners are created once and then only repointed through setValue, which
                    // returns the listener when the handler is non-null.
                    if (mHandlerDoScanAndroidViewViewOnClickListener == null) {
                        mHandlerDoScanAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerDoScanAndroidViewViewOnClickListener = mHandlerDoScanAndroidViewViewOnClickListener.setValue(handler);
                }

                if (handler != null) {
                    if (mHandlerDoCustomerServiceAndroidViewViewOnClickListener == null) {
                        mHandlerDoCustomerServiceAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    handlerDoCustomerServiceAndroidViewViewOnClickListener = mHandlerDoCustomerServiceAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        // With a null handler both locals stay null, which removes the layouts' click listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(handlerDoScanAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerDoCustomerServiceAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ShopHomeFtHandler value;
        /**
         * Returns null for a null handler so no listener is installed; otherwise it stores the
         * handler and returns this.
         */
        public OnClickListenerImpl setValue(ShopHomeFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the handler stored by the most recent setValue.
            value.doScan(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ShopHomeFtHandler value;
        public OnClickListenerImpl1 setValue(ShopHomeFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.doCustomerService(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentShopHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, honouring attachToRoot, and creates this
        // binding.
        return DataBindingUtil.<FragmentShopHomeBinding>inflate(inflater, R.layout.fragment_shop_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentShopHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root's tag through bind.
        return bind(inflater.inflate(R.layout.fragment_shop_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopHomeBinding bind(@NonNull android.view.View view, @NonNull DataBindingComponent bindingComponent) {
        // Throws unless the root carries exactly this tag, for example when the view came from a
        // different layout.
        if (!"layout/fragment_shop_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopHomeBinding(bindingComponent, view);
    }
}
