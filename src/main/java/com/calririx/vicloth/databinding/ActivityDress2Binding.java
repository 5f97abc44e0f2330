/*
 * Connects the activity_dress2 layout to one DressAtHandler: the three unnamed buttons in slots 1
 * to 3 each get a listener that forwards to one handler method, and the RecyclerView found by id
 * is exposed for the activity to fill. setHandler flags bit 0x1 and asks for a rebind;
 * executeBindings then reads and clears the flags under the lock and attaches or removes all three
 * listeners in the same pass. Listener objects are cached in fields and reused across passes.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.DressAtHandler;

/**
 * Binding for activity_dress2. The list holds the item_dress row and the detail/recommend sections; the
 * bottom buttons call doCollect, doShare and doShopping.
 */
public class ActivityDress2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler takes slot 4, after the root LinearLayout and the three buttons, which
        // makes five slots in all.
        sViewsWithIds.put(R.id.recycler, 4);
    }
    // views
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    // variables
    @Nullable
    private DressAtHandler mHandler;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlerDoCollectAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mHandlerDoShareAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mHandlerDoShoppingAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 handler, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityDress2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five entries, matching slots 0 to 4; a smaller count would leave the recycler cast
        // without an entry to read.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slots 0 to 3 are bound views, so each loses its binding tag once read; the recycler,
        // found by id, is only cast.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass wires the buttons from whatever
        // handler is set by then, or leaves them without listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x2 alone makes the next pass refresh every
                // listener, so a pending 0x1 needs no keeping.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; after executeBindings zeroes the flags it stays false
            // until the next setHandler or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only BR.handler; an id such as BR.data (2) returns false, telling the caller
        // this layout has no such variable.
        switch(variableId) {
            case BR.handler :
                setHandler((DressAtHandler) variable);
                return true;
        }
        return false;
    }

    public void setHandler(@Nullable DressAtHandler Handler) {
        // The handler is stored first and flagged after, so the rebind requested below sees the
        // new value; passing null clears all three buttons on the next pass.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public DressAtHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock means a setHandler called during this
            // pass sets 0x1 again and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DressAtHandler handler = mHandler;
        android.view.View.OnClickListener handlerDoCollectAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerDoShareAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerDoShoppingAndroidViewViewOnClickListener = null;

        // Example: after setHandler(h) the flags are 0x1, and 0x1 & 0x3 is nonzero, so each of the
        // three cached listener objects gets h swapped in; with h null every local stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handler != null) {
                    // read handler::doCollect
                    handlerDoCollectAndroidViewViewOnClickListener = (((mHandlerDoCollectAndroidViewViewOnClickListener == null) ? (mHandlerDoCollectAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerDoCollectAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::doShare
                    handlerDoShareAndroidViewViewOnClickListener = (((mHandlerDoShareAndroidViewViewOnClickListener == null) ? (mHandlerDoShareAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerDoShareAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::doShopping
                    handlerDoShoppingAndroidViewViewOnClickListener = (((mHandlerDoShoppingAndroidViewViewOnClickListener == null) ? (mHandlerDoShoppingAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerDoShoppingAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // All three buttons are set in the same pass, so none is left forwarding to a handler the
        // others no longer use.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(handlerDoCollectAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerDoShareAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerDoShoppingAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DressAtHandler value;
        /**
         * Returns itself only for a non-null handler, so a cleared handler maps to no listener
         * rather than to one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(DressAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads the handler at click time, so it calls whichever handler the last pass swapped
            // in, passing the clicked view on unchanged.
            this.value.doCollect(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DressAtHandler value;
        /**
         * Same null rule as the first listener, here for the share button.
         */
        public OnClickListenerImpl1 setValue(DressAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doShare(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private DressAtHandler value;
        /**
         * Same null rule again, for the shopping button.
         */
        public OnClickListenerImpl2 setValue(DressAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doShopping(arg0);
        }
    }

    @NonNull
    public static ActivityDress2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDress2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the given parent; attachToRoot decides whether the
        // inflated root is added to it.
        return DataBindingUtil.<ActivityDress2Binding>inflate(inflater, R.layout.activity_dress2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDress2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDress2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params declared on the XML root are dropped, then
        // binds the result.
        return bind(inflater.inflate(R.layout.activity_dress2, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDress2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDress2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view without it, or with another layout's tag,
        // throws with the tag it found.
        if (!"layout/activity_dress2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDress2Binding(bindingComponent, view);
    }
}
