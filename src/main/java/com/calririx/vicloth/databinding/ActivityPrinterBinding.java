/*
 * Binds the activity_printer layout to a PrinterAtHandler and a Slide: the slide's observable
 * caption goes into the TextView, and the handler's four actions go onto four buttons as click
 * listeners. Setters and field-change callbacks only set bits in mDirtyFlags under the object lock
 * and ask for a rebind. executeBindings later takes and clears those bits in one step and updates
 * only the views whose inputs changed. The ObservableField slide.slide is watched as local field
 * 0, so a change to its content refreshes the caption without a new Slide being set. The static
 * inflate and bind methods create the binding from a layout or from an already inflated view.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.PrinterAtHandler;
import com.calririx.vicloth.ui.model.Slide;
import com.calririx.vicloth.view.scale.SlidingImageView;

/**
 * Binding for activity_printer: the 360-degree slider, slide.slide as its caption, and four buttons
 * for doBack, motion, hair and printer on the PrinterAtHandler.
 */
public class ActivityPrinterBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the slider gets an id-based slot, index 6. Slots 0 to 5 hold the root and the five
        // views that carry bindings, which is why mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.sliding, 6);
    }
    // views
    @NonNull
    public final SlidingImageView sliding;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    // variables
    @Nullable
    private PrinterAtHandler mHandler;
    @Nullable
    private Slide mSlide;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlerDoBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mHandlerMotionAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mHandlerHairAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mHandlerPrinterAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 slide.slide, 0x2 handler, 0x4 slide, 0x8 full rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityPrinterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class that one observable field can be registered for change
        // callbacks: slide.slide, at local id 0.
        super(bindingComponent, root, 1);
        // The casts below rely on fixed slot positions: a FrameLayout at 0, Buttons at 1, 3, 4 and
        // 5, a TextView at 2, and the slider at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.sliding = (SlidingImageView) bindings[6];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts with a full refresh, so the first pass fills the caption and all four listeners
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x8 is enough for a full refresh, because both masks used in
                // executeBindings include it: 0x8 & 0xd = 0x8 and 0x8 & 0xa = 0x8.
                mDirtyFlags = 0x8L;
        }
        // Schedules a binding pass rather than running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the initial -1 before the
            // constructor replaces it with 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two variables this layout declares. Any other id is ignored
        // and reported with false, so the caller can tell it did not apply.
        switch(variableId) {
            case BR.handler :
                // The cast throws ClassCastException if a non-null object of another type is
                // passed. A null value passes and clears the listeners.
                setHandler((PrinterAtHandler) variable);
                return true;
            case BR.slide :
                setSlide((Slide) variable);
                return true;
        }
        return false;
    }

    public void setHandler(@Nullable PrinterAtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2 selects only the listener path (mask 0xa) in executeBindings; the caption is
            // left alone.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the handler property changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public PrinterAtHandler getHandler() {
        return mHandler;
    }
    public void setSlide(@Nullable Slide Slide) {
        this.mSlide = Slide;
        synchronized(this) {
            // 0x4 selects the caption path (mask 0xd), which also moves the field observer onto
            // the new Slide's slide field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.slide);
        super.requestRebind();
    }
    @Nullable
    public Slide getSlide() {
        return mSlide;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. It is registered by updateRegistration(0, ...)
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSlideSlide((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSlideSlide(ObservableField<String> SlideSlide, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) is handled; any other field id returns false
            // and triggers no rebind.
            case BR._all: {
                synchronized(this) {
                        // 0x1 marks just the caption. Returning true lets the base class schedule
                        // the rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under one lock means a change that arrives during this
        // pass sets fresh bits and gets its own later pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works with one handler and
        // one slide even if a setter runs meanwhile.
        PrinterAtHandler handler = mHandler;
        Slide slide = mSlide;
        ObservableField<String> slideSlide = null;
        String slideSlideGet = null;
        android.view.View.OnClickListener handlerDoBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerMotionAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerHairAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerPrinterAndroidViewViewOnClickListener = null;

        // 0xd = 0x1 | 0x4 | 0x8, so the caption is recomputed when the field's content, the Slide,
        // or everything changed. For example, after only setHandler, dirtyFlags is 0x2, 0x2 & 0xd
        // is 0, and the caption is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
                if (slide != null) {
                    // read slide.slide
                    slideSlide = slide.slide;
                }
                // This runs even when slideSlide is null, so the watch on a previous field is
                // dropped. With a null Slide or field, the caption becomes null.
                updateRegistration(0, slideSlide);
                if (slideSlide != null) {
                    slideSlideGet = slideSlide.get();
                }
        }
        // 0xa = 0x2 | 0x8, so listeners are rebuilt only when the handler changed or on a full
        // refresh.
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null handler all four locals stay null, so the buttons below are left
                // with no click listener.
                if (handler != null) {
                    // read handler::doBack
                    handlerDoBackAndroidViewViewOnClickListener = (((mHandlerDoBackAndroidViewViewOnClickListener == null) ? (mHandlerDoBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerDoBackAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::motion
                    handlerMotionAndroidViewViewOnClickListener = (((mHandlerMotionAndroidViewViewOnClickListener == null) ? (mHandlerMotionAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerMotionAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::hair
                    handlerHairAndroidViewViewOnClickListener = (((mHandlerHairAndroidViewViewOnClickListener == null) ? (mHandlerHairAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerHairAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::printer
                    handlerPrinterAndroidViewViewOnClickListener = (((mHandlerPrinterAndroidViewViewOnClickListener == null) ? (mHandlerPrinterAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlerPrinterAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Views are written only after every value has been computed, under the same masks used
        // above.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, slideSlideGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Each listener object lives in a field and is reused across passes; only its handler
            // reference changes.
            this.mboundView1.setOnClickListener(handlerDoBackAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerMotionAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerHairAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlerPrinterAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to, replaced on each pass in which the handler
         * changed.
         */
        private PrinterAtHandler value;
        public OnClickListenerImpl setValue(PrinterAtHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller clears the button's listener instead
            // of installing one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doBack(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to motion.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PrinterAtHandler value;
        public OnClickListenerImpl1 setValue(PrinterAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.motion(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to hair.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PrinterAtHandler value;
        public OnClickListenerImpl2 setValue(PrinterAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.hair(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to printer.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private PrinterAtHandler value;
        public OnClickListenerImpl3 setValue(PrinterAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.printer(arg0);
        }
    }

    @NonNull
    public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPrinterBinding>inflate(inflater, R.layout.activity_printer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached anywhere and its XML
        // layout params are not resolved against a parent.
        return bind(inflater.inflate(R.layout.activity_printer, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPrinterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPrinterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs, including a view with no tag, is rejected with a
        // RuntimeException before the constructor can cast its children.
        if (!"layout/activity_printer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPrinterBinding(bindingComponent, view);
    }
}
