/*
 * Binds the fragment_my_body layout to a MyBodyFtHandler, routing clicks on a back Button and two
 * RippleViews to the handler's doBack, body and faceDetect methods. setHandler, or setVariable
 * with BR.handler, stores the handler, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears those bits, wraps the current
 * handler in three cached listener objects and installs them on the views. The static inflate and
 * bind methods create the binding, and bind rejects any view that is not the tagged root of this
 * layout.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.andexert.library.RippleView;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.MyBodyFtHandler;

public class FragmentMyBodyBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final Button doBackButton;
    private final com.andexert.library.RippleView bodyButton;
    private final com.andexert.library.RippleView faceDetectButton;
    // variables
    private MyBodyFtHandler mHandler;
    // listeners
    private OnClickListenerImpl mHandlerDoBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerBodyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerFaceDetectAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 marks a new handler and bit 0x2 a full invalidation; the -1 start keeps
     * hasPendingBindings true until the first rebind.
     */
    private long mDirtyFlags = -1;
    public FragmentMyBodyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are filled by binding tag: 0 is the root LinearLayout, 1 the back Button, 2
        // the body RippleView and 3 the face detect RippleView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.doBackButton = (Button) bindings[1];
        this.doBackButton.setTag(null);
        this.bodyButton = (com.andexert.library.RippleView) bindings[2];
        this.bodyButton.setTag(null);
        this.faceDetectButton = (com.andexert.library.RippleView) bindings[3];
        this.faceDetectButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.handler :
                // The cast throws ClassCastException if the value given for BR.handler is not a
                // MyBodyFtHandler; any other id returns false, telling the caller the variable is
                // not declared here.
                setHandler((MyBodyFtHandler) variable);
                return true;
        }
        return false;
    }

    public void setHandler(@Nullable MyBodyFtHandler Handler) {
        // The field is assigned before the dirty bit is set, so a rebind that sees bit 0x1 also
        // reads the new handler.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public MyBodyFtHandler getHandler() {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handlerDoBackAndroidViewViewOnClickListener = null;
        MyBodyFtHandler handler = mHandler;
        android.view.View.OnClickListener handlerBodyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerFaceDetectAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both a new handler (0x1) and invalidateAll (0x2). After setHandler alone
        // the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listeners are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler the three locals stay null, and the block below then removes
                // the click listeners from all three views.
                if (handler != null) {
                    // read handler::doBack
                    handlerDoBackAndroidViewViewOnClickListener = (((mHandlerDoBackAndroidViewViewOnClickListener == null) ? (mHandlerDoBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerDoBackAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::body
                    handlerBodyAndroidViewViewOnClickListener = (((mHandlerBodyAndroidViewViewOnClickListener == null) ? (mHandlerBodyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerBodyAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::faceDetect
                    handlerFaceDetectAndroidViewViewOnClickListener = (((mHandlerFaceDetectAndroidViewViewOnClickListener == null) ? (mHandlerFaceDetectAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlerFaceDetectAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This uses the same mask as the block above, so listeners are replaced only when they
            // were just recomputed; passing null removes click handling.
            this.doBackButton.setOnClickListener(handlerDoBackAndroidViewViewOnClickListener);
            this.bodyButton.setOnClickListener(handlerBodyAndroidViewViewOnClickListener);
            this.faceDetectButton.setOnClickListener(handlerFaceDetectAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the handler that the click is forwarded to. It is overwritten on each rebind
         * because a single instance per binding is reused.
         */
        private MyBodyFtHandler value;
        public OnClickListenerImpl setValue(MyBodyFtHandler value) {
            this.value = value;
            // A null handler returns null, so the caller installs no listener rather than one that
            // would dereference null; otherwise the same instance is returned for reuse.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doBack(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MyBodyFtHandler value;
        public OnClickListenerImpl1 setValue(MyBodyFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's body method.
            this.value.body(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MyBodyFtHandler value;
        public OnClickListenerImpl2 setValue(MyBodyFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's faceDetect method.
            this.value.faceDetect(arg0); 
        }
    }
    @NonNull
    public static FragmentMyBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when attachToRoot is true, and
        // builds the binding for it.
        return DataBindingUtil.<FragmentMyBodyBinding>inflate(inflater, com.calririx.vicloth.R.layout.fragment_my_body, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then goes through bind
        // for the tag check.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.fragment_my_body, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyBodyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyBodyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_my_body carries this tag; any other view makes bind throw
        // before the constructor casts the mapped views.
        if (!"layout/fragment_my_body_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyBodyBinding(bindingComponent, view);
    }
}
