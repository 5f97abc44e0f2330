/*
 * Sends clicks from three tab views on the shop home screen through one shared listener to a
 * Clickable handler, and tags each tab with an Integer position. setHandler sets dirty bit 1 and
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock. On either
 * bit it installs the shared listener, or null; it sets the tags only on a full rebind. The pager
 * is exposed by id and gets no binding work.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.Clickable;
import com.calririx.vicloth.view.ChangeColorIconWithTextView;
import com.calririx.vicloth.view.NoScrollViewPager;

public class ActivityShopHomeBinding extends ViewDataBinding  {
    @NonNull
    public final ChangeColorIconWithTextView catgory;
    @NonNull
    public final ChangeColorIconWithTextView index;
    /**
     * The current handler. While it is null, the tabs get a null listener on the next pass.
     */
    private Clickable mHandler;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ChangeColorIconWithTextView person;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final NoScrollViewPager viewPager;
    /**
     * A single listener object shared by all three tabs. It is created on the first pass that has
     * a non-null handler and reused afterwards.
     */
    private ActivityShopHomeBinding.OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;
    private long mDirtyFlags;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager is found by its id and placed in slot 4.
        sViewsWithIds.put(R.id.view_pager, 4);
    }


    public ActivityShopHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 index, 2 catgory, 3 person and 4 the pager.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mDirtyFlags = -1L;
        this.catgory = (ChangeColorIconWithTextView) bindings[2];
        this.catgory.setTag(null);
        this.index = (ChangeColorIconWithTextView) bindings[1];
        this.index.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.person = (ChangeColorIconWithTextView) bindings[3];
        this.person.setTag(null);
        this.viewPager = (NoScrollViewPager) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 2 alone passes both masks in executeBindings, so a full rebind reinstalls the listener
     * and the position tags.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler:
                this.setHandler((Clickable) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Example: the flags are 0 after a pass, and setHandler(h) makes them 1. 1 & 3 installs the
     * listener, while 1 & 2 is zero, so the tags are left alone.
     */
    public void setHandler(@Nullable Clickable Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public Clickable getHandler() {
        return this.mHandler;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Clickable handler = this.mHandler;

        OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        // The listener is built or reused only when the handler is non-null; setValue then returns
        // the listener itself.
        if ((dirtyFlags & 3L) != 0L && handler != null) {
            ActivityShopHomeBinding.OnClickListenerImpl handlerOnClickAndroidViewViewOnClickListenerValue;
            if (this.mHandlerOnClickAndroidViewViewOnClickListener == null) {
                handlerOnClickAndroidViewViewOnClickListenerValue = new ActivityShopHomeBinding.OnClickListenerImpl();
                this.mHandlerOnClickAndroidViewViewOnClickListener = handlerOnClickAndroidViewViewOnClickListenerValue;
            } else {
                handlerOnClickAndroidViewViewOnClickListenerValue = this.mHandlerOnClickAndroidViewViewOnClickListener;
            }

            handlerOnClickAndroidViewViewOnClickListener = handlerOnClickAndroidViewViewOnClickListenerValue.setValue(handler);
        }

        // When the handler is null, all three tabs lose their listener here.
        if ((dirtyFlags & 3L) != 0L) {
            this.catgory.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.index.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.person.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 2L) != 0L) {

            // Positions are 0 for index, 1 for catgory and 2 for person. They don't depend on the
            // handler, so they are set only on bit 2; the constructor had already cleared the
            // layout's binding tags.
            this.catgory.setTag(Integer.valueOf(1));
            this.index.setTag(Integer.valueOf(0));
            this.person.setTag(Integer.valueOf(2));
        }

    }

    @NonNull
    public static ActivityShopHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShopHomeBinding>inflate(inflater, R.layout.activity_shop_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShopHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_shop_home, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShopHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root view whose tag does not match this layout, throwing a RuntimeException.
        if (!"layout/activity_shop_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityShopHomeBinding(bindingComponent, view);
        }
    }

    public static class OnClickListenerImpl implements OnClickListener {
        private Clickable value;

        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener.
         */
        public ActivityShopHomeBinding.OnClickListenerImpl setValue(Clickable value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Passes the clicked tab itself, so the handler receives the view that carries the
         * position tag.
         */
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
