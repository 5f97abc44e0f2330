/*
 * Connects the activity_dress layout, and the dress_size_layout included inside it, to one
 * DressAtHandler. The constructor maps sixteen slots: eight bound views, the include's own
 * binding, and seven views found by id that are exposed as public fields. setHandler flags bit 0x1
 * and requests a rebind; executeBindings attaches or removes six click listeners, then flushes the
 * include. invalidateAll and hasPendingBindings cover the include as well, so this binding and
 * dressSize are redrawn and checked together.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.DressAtHandler;
import com.calririx.vicloth.view.indicator.CircleIndicator;
import com.calririx.vicloth.view.scale.MultiTouchViewPager;

/**
 * Binding for activity_dress. Six buttons call the DressAtHandler; the pager, indicator, size texts, the
 * content list and the included size list (dressSize) are filled by DressActivity.
 */
public class ActivityDressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: bound views 0 to 7, the include at 8, and the seven id-found views at 9
        // to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits inside slot 4, the FrameLayout, and what lands in slot 8 is its
        // binding, not a view, which is why the constructor casts that slot to
        // DressSizeLayoutBinding.
        sIncludes.setIncludes(4,
            new String[] {"dress_size_layout"},
            new int[] {8},
            new int[] {R.layout.dress_size_layout});
        // Id-found views follow the include in the order listed, view_pager first at 9 and content
        // last at 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 9);
        sViewsWithIds.put(R.id.indicator, 10);
        sViewsWithIds.put(R.id.best_szie, 11);
        sViewsWithIds.put(R.id.dress_score, 12);
        sViewsWithIds.put(R.id.discount, 13);
        sViewsWithIds.put(R.id.price, 14);
        sViewsWithIds.put(R.id.content, 15);
    }
    // views
    @NonNull
    public final TextView bestSzie;
    @NonNull
    public final RecyclerView content;
    @NonNull
    public final TextView discount;
    @NonNull
    public final TextView dressScore;
    @NonNull
    public final DressSizeLayoutBinding dressSize;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final TextView price;
    @NonNull
    public final MultiTouchViewPager viewPager;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Button mboundView6;
    @NonNull
    private final Button mboundView7;
    // variables
    @Nullable
    private DressAtHandler mHandler;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlerDoBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mHandlerLoginBrandAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mHandlerHairAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mHandlerDoCollectAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mHandlerDoShareAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mHandlerDoShoppingAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 handler, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityDressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk of the tree fills all sixteen entries, creating the include's binding in the
        // same pass.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view in slots 0 to 7 loses its binding tag once read; slot 4 only hosts the
        // include, and executeBindings sets nothing on it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.dressSize = (DressSizeLayoutBinding) bindings[8];
        // Links dressSize to this binding, so a rebind the include requests is routed through this
        // binding's rebind.
        setContainedBinding(this.dressSize);
        this.viewPager = (MultiTouchViewPager) bindings[9];
        // The views from slot 9 on are found by id and only cast, without clearing any tag.
        this.indicator = (CircleIndicator) bindings[10];
        this.bestSzie = (TextView) bindings[11];
        this.dressScore = (TextView) bindings[12];
        this.discount = (TextView) bindings[13];
        this.price = (TextView) bindings[14];
        this.content = (RecyclerView) bindings[15];
        setRootTag(root);
        // Starts from the full-rebind bit, which also invalidates the include, so the first pass
        // wires the buttons and draws the size layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x2 alone already passes the 0x3 test, so an overwritten 0x1
                // loses nothing.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, otherwise a full rebind here would leave its views
        // stale.
        dressSize.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include counts as well: with this binding's flags at 0, a dirty dressSize still
        // reports pending work.
        if (dressSize.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // Only BR.handler is handled; nothing is forwarded to dressSize, so the include's own
            // variables must be set on it directly.
            case BR.handler :
                setHandler((DressAtHandler) variable);
                return true;
        }
        return false;
    }

    public void setHandler(@Nullable DressAtHandler Handler) {
        // The handler is stored before the flag is raised, so the rebind requested below reads the
        // new value; null removes all six listeners on the next pass.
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
            // Copy and reset happen under one lock, so a setHandler called during this pass sets
            // 0x1 again and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DressAtHandler handler = mHandler;
        android.view.View.OnClickListener handlerDoBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerLoginBrandAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerHairAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerDoCollectAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerDoShareAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerDoShoppingAndroidViewViewOnClickListener = null;

        // Example: after construction the flags are 0x2, after setHandler(h) they are 0x1; either
        // passes 0x3 and the six cached listener objects get h swapped in, while a null h leaves
        // all six locals null.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each listener object is created on the first pass that has a handler and reused
                // after that; later passes only change the handler it holds.
                if (handler != null) {
                    // read handler::doBack
                    handlerDoBackAndroidViewViewOnClickListener = (((mHandlerDoBackAndroidViewViewOnClickListener == null) ? (mHandlerDoBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerDoBackAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::loginBrand
                    handlerLoginBrandAndroidViewViewOnClickListener = (((mHandlerLoginBrandAndroidViewViewOnClickListener == null) ? (mHandlerLoginBrandAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerLoginBrandAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::hair
                    handlerHairAndroidViewViewOnClickListener = (((mHandlerHairAndroidViewViewOnClickListener == null) ? (mHandlerHairAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerHairAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::doCollect
                    handlerDoCollectAndroidViewViewOnClickListener = (((mHandlerDoCollectAndroidViewViewOnClickListener == null) ? (mHandlerDoCollectAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerDoCollectAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::doShare
                    handlerDoShareAndroidViewViewOnClickListener = (((mHandlerDoShareAndroidViewViewOnClickListener == null) ? (mHandlerDoShareAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHandlerDoShareAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::doShopping
                    handlerDoShoppingAndroidViewViewOnClickListener = (((mHandlerDoShoppingAndroidViewViewOnClickListener == null) ? (mHandlerDoShoppingAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mHandlerDoShoppingAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Slots 1, 2, 3, 5, 6 and 7 get the six listeners and slot 4 is skipped; the TextView
            // and ImageView also become clickable once a listener is set on them.
            this.mboundView1.setOnClickListener(handlerDoBackAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerLoginBrandAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerHairAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlerDoCollectAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handlerDoShareAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(handlerDoShoppingAndroidViewViewOnClickListener);
        }
        // Runs on every pass, whatever the flags were, so pending bindings in the include are
        // flushed together with this binding's own.
        executeBindingsOn(dressSize);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DressAtHandler value;
        public OnClickListenerImpl setValue(DressAtHandler value) {
            // Returns itself only for a non-null handler, so a cleared handler maps to no listener
            // and onClick never runs without one to call.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads the handler at click time, so the call goes to whichever handler the last pass
            // swapped in, with the clicked view passed on.
            this.value.doBack(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DressAtHandler value;
        /**
         * Same rule, for the login-brand TextView in slot 2.
         */
        public OnClickListenerImpl1 setValue(DressAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.loginBrand(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private DressAtHandler value;
        /**
         * Same rule, for the ImageView in slot 3 that calls hair.
         */
        public OnClickListenerImpl2 setValue(DressAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hair(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private DressAtHandler value;
        /**
         * Same rule, for the collect button in slot 5.
         */
        public OnClickListenerImpl3 setValue(DressAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doCollect(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private DressAtHandler value;
        /**
         * Same rule, for the share button in slot 6.
         */
        public OnClickListenerImpl4 setValue(DressAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doShare(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private DressAtHandler value;
        /**
         * Same rule, for the shopping button in slot 7.
         */
        public OnClickListenerImpl5 setValue(DressAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doShopping(arg0);
        }
    }

    @NonNull
    public static ActivityDressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the given parent; attachToRoot decides whether the
        // inflated root is added to it.
        return DataBindingUtil.<ActivityDressBinding>inflate(inflater, R.layout.activity_dress, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params on the XML root are dropped, then binds the
        // result, include and all.
        return bind(inflater.inflate(R.layout.activity_dress, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, tagged or not, throws and names
        // the tag it found.
        if (!"layout/activity_dress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDressBinding(bindingComponent, view);
    }
}
