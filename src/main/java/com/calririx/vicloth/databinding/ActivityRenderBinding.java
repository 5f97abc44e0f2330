/*
 * Connects a RenderAtHandler to the click listeners of five buttons on the render screen. The
 * constructor collects the layout's views and calls invalidateAll, which sets the full-rebind bit
 * and asks for a rebind; setHander sets only the handler bit. executeBindings later takes and
 * clears the flags under the object lock. It then builds or reuses one listener object per handler
 * method and installs them on the buttons. Each listener holds the handler and sends its click to
 * a single method. The static inflate and bind factories are the only shown ways to create the
 * binding.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.RenderAtHandler;

/**
 * Binds the render layout: five buttons forward their clicks to matching RenderAtHandler methods,
 * and the view pager is exposed by id only. Dirty bit 1 means the handler changed and bit 2 means
 * a full rebind, so executeBindings tests both with mask 3.
 */
public class ActivityRenderBinding extends ViewDataBinding  {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view_pager id to slot 6 of the bindings array, so the pager is found by its id
     * rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout activityRender;
    @NonNull
    private final Button mboundView1;
    /**
     * The current handler. While it is null, the next executeBindings pass gives every button a
     * null click listener.
     */
    @Nullable
    private RenderAtHandler mHander;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    /**
     * The five listener fields are created on the first pass that has a non-null handler and are
     * reused afterwards. Their numeric suffixes do not follow button order: Impl4 is back, Impl1
     * share, Impl hair, Impl3 3D printer and Impl2 shopping.
     */
    @Nullable
    private ActivityRenderBinding.OnClickListenerImpl4 mHanderDoBackAndroidViewViewOnClickListener;
    @Nullable
    private ActivityRenderBinding.OnClickListenerImpl1 mHanderDoShareAndroidViewViewOnClickListener;
    @Nullable
    private ActivityRenderBinding.OnClickListenerImpl mHanderDoHairClickAndroidViewViewOnClickListener;
    @Nullable
    private ActivityRenderBinding.OnClickListenerImpl3 mHanderDo3DPrinterAndroidViewViewOnClickListener;
    @Nullable
    private ActivityRenderBinding.OnClickListenerImpl2 mHanderDoShoppingAndroidViewViewOnClickListener;
    public final ViewPager viewPager;
    /**
     * Read and written only inside synchronized (this) blocks. executeBindings resets it to zero
     * before doing any view work.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    public ActivityRenderBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding observes no observable fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root LinearLayout, 1 to 5 are the tagged buttons, and 6 is the
        // view pager listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Marks every bit dirty; the invalidateAll call at the end of the constructor narrows this
        // to bit 2.
        this.mDirtyFlags = -1L;
        this.activityRender = (LinearLayout) bindings[0];
        // The layout tags are only needed for mapBindings to find these views, so each is cleared
        // once its view is captured. The pager is found by id, so its tag is left alone.
        this.activityRender.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.viewPager = (ViewPager) bindings[6];
        this.setRootTag(root);
        // Schedules the first executeBindings pass, which installs listeners, or nulls if no
        // handler has been set yet.
        this.invalidateAll();
    }

    /**
     * Replaces the flags instead of ORing into them. Bit 2 alone passes the mask-3 test in
     * executeBindings, so a pending handler bit adds nothing.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a setter or invalidateAll and the next
     * executeBindings pass.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for any variable id other than BR.hander, so the caller can tell that this
     * layout does not declare that variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.hander:
                this.setHander((RenderAtHandler) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * The field is assigned before the lock is taken. Right after construction the flags are 2;
     * this call makes them 3, and the next pass rebuilds every listener.
     */
    public void setHander(@Nullable RenderAtHandler Hander) {
        this.mHander = Hander;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.hander);
        super.requestRebind();
    }

    @Nullable
    public RenderAtHandler getHander() {
        return this.mHander;
    }

    /**
     * Always false: the constructor registered zero observable fields, so no field id can belong
     * to this binding.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock. A setter that runs during the view work
        // then re-marks them for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // These locals stay null when the handler is null, and that null is what gets passed to
        // setOnClickListener.
        OnClickListener handerDoHairClickAndroidViewViewOnClickListener = null;
        RenderAtHandler hander = this.mHander;
        OnClickListener handerDoShoppingAndroidViewViewOnClickListener = null;
        OnClickListener handerDoShareAndroidViewViewOnClickListener = null;
        OnClickListener handerDo3DPrinterAndroidViewViewOnClickListener = null;
        OnClickListener handerDoBackAndroidViewViewOnClickListener = null;
        // Example: calling setHander(null) after the first pass gives flags of 1. 1 & 3 is nonzero
        // but hander is null, so this block is skipped and the next block clears all five
        // listeners.
        if ((dirtyFlags & 3L) != 0L && hander != null) {
            ActivityRenderBinding.OnClickListenerImpl handerDoHairClickAndroidViewViewOnClickListenerValue;
            // Reuses the cached listener, so repeated rebinds don't allocate new objects; setValue
            // only swaps the handler it points to.
            if (this.mHanderDoHairClickAndroidViewViewOnClickListener == null) {
                handerDoHairClickAndroidViewViewOnClickListenerValue = new ActivityRenderBinding.OnClickListenerImpl();
                this.mHanderDoHairClickAndroidViewViewOnClickListener = handerDoHairClickAndroidViewViewOnClickListenerValue;
            } else {
                handerDoHairClickAndroidViewViewOnClickListenerValue = this.mHanderDoHairClickAndroidViewViewOnClickListener;
            }

            // setValue returns the listener itself here, because hander is non-null inside this
            // block.
            handerDoHairClickAndroidViewViewOnClickListener = handerDoHairClickAndroidViewViewOnClickListenerValue.setValue(hander);
            ActivityRenderBinding.OnClickListenerImpl1 handerDoShareAndroidViewViewOnClickListenerValue;
            if (this.mHanderDoShareAndroidViewViewOnClickListener == null) {
                handerDoShareAndroidViewViewOnClickListenerValue = new ActivityRenderBinding.OnClickListenerImpl1();
                this.mHanderDoShareAndroidViewViewOnClickListener = handerDoShareAndroidViewViewOnClickListenerValue;
            } else {
                handerDoShareAndroidViewViewOnClickListenerValue = this.mHanderDoShareAndroidViewViewOnClickListener;
            }

            handerDoShareAndroidViewViewOnClickListener = handerDoShareAndroidViewViewOnClickListenerValue.setValue(hander);
            ActivityRenderBinding.OnClickListenerImpl2 handerDoShoppingAndroidViewViewOnClickListenerValue;
            if (this.mHanderDoShoppingAndroidViewViewOnClickListener == null) {
                handerDoShoppingAndroidViewViewOnClickListenerValue = new ActivityRenderBinding.OnClickListenerImpl2();
                this.mHanderDoShoppingAndroidViewViewOnClickListener = handerDoShoppingAndroidViewViewOnClickListenerValue;
            } else {
                handerDoShoppingAndroidViewViewOnClickListenerValue = this.mHanderDoShoppingAndroidViewViewOnClickListener;
            }

            handerDoShoppingAndroidViewViewOnClickListener = handerDoShoppingAndroidViewViewOnClickListenerValue.setValue(hander);
            ActivityRenderBinding.OnClickListenerImpl3 handerDo3DPrinterAndroidViewViewOnClickListenerValue;
            if (this.mHanderDo3DPrinterAndroidViewViewOnClickListener == null) {
                handerDo3DPrinterAndroidViewViewOnClickListenerValue = new ActivityRenderBinding.OnClickListenerImpl3();
                this.mHanderDo3DPrinterAndroidViewViewOnClickListener = handerDo3DPrinterAndroidViewViewOnClickListenerValue;
            } else {
                handerDo3DPrinterAndroidViewViewOnClickListenerValue = this.mHanderDo3DPrinterAndroidViewViewOnClickListener;
            }

            handerDo3DPrinterAndroidViewViewOnClickListener = handerDo3DPrinterAndroidViewViewOnClickListenerValue.setValue(hander);
            ActivityRenderBinding.OnClickListenerImpl4 handerDoBackAndroidViewViewOnClickListenerValue;
            if (this.mHanderDoBackAndroidViewViewOnClickListener == null) {
                handerDoBackAndroidViewViewOnClickListenerValue = new ActivityRenderBinding.OnClickListenerImpl4();
                this.mHanderDoBackAndroidViewViewOnClickListener = handerDoBackAndroidViewViewOnClickListenerValue;
            } else {
                handerDoBackAndroidViewViewOnClickListenerValue = this.mHanderDoBackAndroidViewViewOnClickListener;
            }

            handerDoBackAndroidViewViewOnClickListener = handerDoBackAndroidViewViewOnClickListenerValue.setValue(hander);
        }

        // Runs whether or not a handler exists, so a null handler removes any listeners installed
        // on an earlier pass.
        if ((dirtyFlags & 3L) != 0L) {
            // Button 1 goes to doBack, 2 to doShare, 3 to doHairClick, 4 to do3DPrinter and 5 to
            // doShopping.
            this.mboundView1.setOnClickListener(handerDoBackAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handerDoShareAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handerDoHairClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handerDo3DPrinterAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handerDoShoppingAndroidViewViewOnClickListener);
        }

    }

    /**
     * Inflates through DataBindingUtil with the default binding component; root and attachToRoot
     * behave as they do in LayoutInflater.
     */
    @NonNull
    public static ActivityRenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRenderBinding>inflate(inflater, R.layout.activity_render,
                root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and no attachment, then binds the resulting root view directly.
     */
    @NonNull
    public static ActivityRenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_render, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root view must carry the tag the layout was built with. Any other tag, including no tag,
     * throws a RuntimeException instead of binding the wrong layout.
     */
    @NonNull
    public static ActivityRenderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_render_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRenderBinding(bindingComponent, view);
        }
    }

    /**
     * Sends a click to doBack on the handler stored by setValue.
     */
    public static class OnClickListenerImpl4 implements OnClickListener {
        private RenderAtHandler value;

        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener and
         * leave the view with no listener.
         */
        public ActivityRenderBinding.OnClickListenerImpl4 setValue(RenderAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * A listener is installed only when setValue returned it non-null, and value is not
         * cleared afterwards, so value is set whenever a click reaches this method.
         */
        public void onClick(View arg0) {
            this.value.doBack(arg0);
        }
    }

    /**
     * Follows the same pattern as OnClickListenerImpl4, but forwards to do3DPrinter.
     */
    public static class OnClickListenerImpl3 implements OnClickListener {
        private RenderAtHandler value;

        public ActivityRenderBinding.OnClickListenerImpl3 setValue(RenderAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.do3DPrinter(arg0);
        }
    }

    /**
     * Follows the same pattern, but forwards to doShopping.
     */
    public static class OnClickListenerImpl2 implements OnClickListener {
        private RenderAtHandler value;

        public ActivityRenderBinding.OnClickListenerImpl2 setValue(RenderAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.doShopping(arg0);
        }
    }

    /**
     * Follows the same pattern, but forwards to doShare.
     */
    public static class OnClickListenerImpl1 implements OnClickListener {
        private RenderAtHandler value;

        public ActivityRenderBinding.OnClickListenerImpl1 setValue(RenderAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.doShare(arg0);
        }
    }

    /**
     * Follows the same pattern, but forwards to doHairClick.
     */
    public static class OnClickListenerImpl implements OnClickListener {
        private RenderAtHandler value;

        public ActivityRenderBinding.OnClickListenerImpl setValue(RenderAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.doHairClick(arg0);
        }
    }
}
