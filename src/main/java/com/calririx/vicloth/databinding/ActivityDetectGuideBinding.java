/*
 * Binds the detect guide layout to a DetectGuideAtHandler. Setting the handler marks a dirty bit
 * and asks for a rebind. executeBindings then wires clicks on the play overlay to doPlay and on
 * the next button to doNext through reusable listener stubs. No observable fields are watched, so
 * only setHandler and invalidateAll cause rebinding. The video and menu views are exposed for
 * callers but receive no bound values.
 */
package com.calririx.vicloth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.view.MyVideoView;

public class ActivityDetectGuideBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the video and menu view ids to binding indices 3 and 4, so mapBindings finds these
        // two by id rather than by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video, 3);
        sViewsWithIds.put(R.id.menu, 4);
    }

    // views
    private final LinearLayout rootLayout;
    private final FrameLayout playOverlay;
    private final Button nextButton;
    public final ImageView menu;
    public final MyVideoView video;
    // variables
    private OnClickListenerImpl1 doPlayListener;
    private OnClickListenerImpl doNextListener;
    private com.calririx.vicloth.ui.handler.DetectGuideAtHandler mHandler;
    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 0x2. Bits: 0x1
     * handler, 0x2 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityDetectGuideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Five views: indices 0 to 2 are found by tag, and 3 and 4 through the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playOverlay = (FrameLayout) bindings[1];
        this.playOverlay.setTag(null);
        this.nextButton = (Button) bindings[2];
        this.nextButton.setTag(null);
        // Views found by id carry no placeholder tag, so unlike the first three no setTag(null)
        // follows.
        this.menu = (ImageView) bindings[4];
        this.video = (MyVideoView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Forces one pass that installs the listeners, or clears them while the handler is
                // still null.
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
        boolean variableSet = true;
            if (BR.handler == variableId) {
                setHandler((com.calririx.vicloth.ui.handler.DetectGuideAtHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setHandler(com.calririx.vicloth.ui.handler.DetectGuideAtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // The 0x1 bit falls in mask 0x3, so each setHandler call, even with the same handler,
            // re-runs listener wiring.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.handler.DetectGuideAtHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field was ever registered, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the lock, so concurrent setHandler calls are either included in
            // this pass or schedule the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calririx.vicloth.ui.handler.DetectGuideAtHandler handler = mHandler;
        android.view.View.OnClickListener handlerDoNextListener = null;
        android.view.View.OnClickListener handlerDoPlayListener = null;

        // Mask 0x3 covers both the handler and the full refresh. A null handler leaves both
        // listeners null, so the overlay and button lose click handling.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handler != null) {
                    // read handler::doNext()
                    handlerDoNextListener = (((doNextListener == null) ? (doNextListener = new OnClickListenerImpl()) : doNextListener).setValue(handler));
                    // read handler::doPlay()
                    handlerDoPlayListener = (((doPlayListener == null) ? (doPlayListener = new OnClickListenerImpl1()) : doPlayListener).setValue(handler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.playOverlay.setOnClickListener(handlerDoPlayListener);

            this.nextButton.setOnClickListener(handlerDoNextListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.DetectGuideAtHandler value;
        public OnClickListenerImpl1 setValue(com.calririx.vicloth.ui.handler.DetectGuideAtHandler value) {
            this.value = value;
            // A null handler makes this return null, so no stub that would dereference null is
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doPlay(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.DetectGuideAtHandler value;
        public OnClickListenerImpl setValue(com.calririx.vicloth.ui.handler.DetectGuideAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doNext(arg0); 
        }
    }
    public static ActivityDetectGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDetectGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityDetectGuideBinding>inflate(inflater, com.calririx.vicloth.R.layout.activity_detect_guide, root, attachToRoot, bindingComponent);
    }
    public static ActivityDetectGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDetectGuideBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.activity_detect_guide, null, false), bindingComponent);
    }
    public static ActivityDetectGuideBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDetectGuideBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of activity_detect_guide; any other view fails here before the
        // index casts could.
        if (!"layout/activity_detect_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetectGuideBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
