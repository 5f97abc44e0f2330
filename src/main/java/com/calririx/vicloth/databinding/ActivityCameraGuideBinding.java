/*
 * Binds the activity_camera_guide layout, in which three linear layouts act as buttons and the
 * root relative layout is exposed. The buttons forward clicks to the handler's startFace, camera
 * and album methods. The handler is the only variable and nothing is observed. setHandler marks
 * bit 0x1 and invalidateAll marks 0x2. executeBindings, seeing either bit, takes and clears the
 * flags under a lock and reattaches all three listeners at once.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.ui.handler.CameraGuideAtHandler;

public class ActivityCameraGuideBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view has an id entry, so all four views are found through their tags, by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.RelativeLayout root;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.LinearLayout mboundView3;
    // variables
    private CameraGuideAtHandler mHandler;
    // listeners
    private OnClickListenerImpl2 mHandlerStartFaceAndroidViewViewOnClickListener;
    /**
     * Each listener class serves one handler method. It is created once, then reused with a new
     * target on later passes.
     */
    private OnClickListenerImpl1 mHandlerCameraAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHandlerAlbumAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCameraGuideBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Index 0 is the root layout, kept public as root.
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass attaches the listeners before
                // any handler is set. With no handler they are attached as null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.handler :
                setHandler((com.calririx.vicloth.ui.handler.CameraGuideAtHandler) variable);
                break;
            default:
                // Any other id returns false, telling the caller this layout has no such variable.
                variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(CameraGuideAtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x1 is the handler bit, also covered by the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public CameraGuideAtHandler getHandler() {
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
            // Reading and zeroing together keeps a setHandler call made during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        com.calririx.vicloth.ui.handler.CameraGuideAtHandler handler = mHandler;
        android.view.View.OnClickListener handlerStartFaceAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerCameraAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerAlbumAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // If the handler is null, all three locals stay null, which removes the click
                // listeners from the three layouts.
                if (handler != null) {
                    // read handler::album(android.view.View)
                    if (this.mHandlerAlbumAndroidViewViewOnClickListener == null) {
                        // OnClickListenerImpl forwards to album, OnClickListenerImpl1 to camera
                        // and OnClickListenerImpl2 to startFace.
                        this.mHandlerAlbumAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    this.mHandlerAlbumAndroidViewViewOnClickListener.setValue(handler);
                    handlerAlbumAndroidViewViewOnClickListener = this.mHandlerAlbumAndroidViewViewOnClickListener;

                    // read handler::camera(android.view.View)
                    if (this.mHandlerCameraAndroidViewViewOnClickListener == null) {
                        this.mHandlerCameraAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    this.mHandlerCameraAndroidViewViewOnClickListener.setValue(handler);
                    handlerCameraAndroidViewViewOnClickListener = this.mHandlerCameraAndroidViewViewOnClickListener;

                    // read handler::startFace(android.view.View)
                    if (this.mHandlerStartFaceAndroidViewViewOnClickListener == null) {
                        this.mHandlerStartFaceAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    this.mHandlerStartFaceAndroidViewViewOnClickListener.setValue(handler);
                    handlerStartFaceAndroidViewViewOnClickListener = this.mHandlerStartFaceAndroidViewViewOnClickListener;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(handlerStartFaceAndroidViewViewOnClickListener);
            // mboundView1 gets startFace, this second layout gets camera, and mboundView3 gets
            // album. The view order therefore differs from the order in which the listeners are
            // built above.
            this.mboundView2.setOnClickListener(handlerCameraAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerAlbumAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private CameraGuideAtHandler value;
        public OnClickListenerImpl2 setValue(CameraGuideAtHandler value) {
            this.value = value;
            // Returning null for a null handler lets a caller pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not null-checked, because this listener is attached only after setValue
            // received a non-null handler.
            this.value.startFace(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private CameraGuideAtHandler value;
        public OnClickListenerImpl1 setValue(CameraGuideAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, the middle layout, to camera.
            this.value.camera(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CameraGuideAtHandler value;
        public OnClickListenerImpl setValue(CameraGuideAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click from mboundView3 to album.
            this.value.album(arg0);
        }
    }
    public static ActivityCameraGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCameraGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot set to true, the view is added to that parent.
        // DataBindingUtil then builds this binding.
        return DataBindingUtil.<ActivityCameraGuideBinding>inflate(inflater, com.calririx.vicloth.R.layout.activity_camera_guide, root, attachToRoot, bindingComponent);
    }
    public static ActivityCameraGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCameraGuideBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a parent.
        // It then checks the tag through bind.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.activity_camera_guide, null, false), bindingComponent);
    }
    public static ActivityCameraGuideBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCameraGuideBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag must be "layout/activity_camera_guide_0"; any other view, or one with no
        // tag, throws.
        if (!"layout/activity_camera_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCameraGuideBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
