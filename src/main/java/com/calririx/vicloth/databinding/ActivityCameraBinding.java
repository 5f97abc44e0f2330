/*
 * Connects the activity_camera layout to one variable, a Clickable: setHandler marks the binding
 * dirty and asks for a rebind, and executeBindings later installs or removes the click listener on
 * the unnamed button in slot 1. The constructor maps the view tree into four slots and keeps the
 * views named by id as public fields. bind accepts a view only if its root tag names this layout.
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
import android.widget.FrameLayout;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.Clickable;

/**
 * Binding for activity_camera. The root FrameLayout takes the preview at child index 0; the shutter
 * button calls the Clickable.
 */
public class ActivityCameraBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-found views take the slots after the bound ones: the root is 0 and the button 1, so
        // shutter_layout and navigation_overlay take 2 and 3, four slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shutter_layout, 2);
        sViewsWithIds.put(R.id.navigation_overlay, 3);
    }
    // views
    @NonNull
    public final FrameLayout frameRoot;
    @NonNull
    public final View navigationOverlay;
    @NonNull
    public final FrameLayout shutterLayout;
    @NonNull
    private final Button mboundView1;
    // variables
    @Nullable
    private Clickable mHandler;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 handler, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityCameraBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has exactly four entries, one per slot above, so every cast below has an index
        // to read.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        // The root and the button lose their binding tags once read; setRootTag then marks the
        // root as belonging to this binding.
        this.mboundView1.setTag(null);
        this.shutterLayout = (FrameLayout) bindings[2];
        this.navigationOverlay = (View) bindings[3];
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first pass wires or clears the button even
        // if no handler is ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x2 on its own already passes the 0x3 test in
                // executeBindings, so an overwritten handler bit loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, handler or full rebind, counts as pending work until executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.handler (4) is accepted; any other id, for example BR.hander (3), returns false
        // and changes nothing.
        switch(variableId) {
            case BR.handler :
                setHandler((Clickable) variable);
                return true;
        }
        return false;
    }

    public void setHandler(@Nullable Clickable Handler) {
        // The field is written before the flag, so the rebind this schedules reads the new
        // handler; null is allowed and leads to the listener being removed.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public Clickable getHandler() {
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
            // Copying then zeroing under the lock means a setHandler arriving mid-pass sets 0x1
            // again and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Clickable handler = mHandler;
        android.view.View.OnClickListener handlerOnClickAndroidViewViewOnClickListener = null;

        // Example: right after construction the flags are 0x2, after setHandler they include 0x1;
        // both pass the 0x3 test, while flags of 0 skip all work.
        if ((dirtyFlags & 0x3L) != 0) {
                // The listener object is made once and reused; each pass only swaps in the current
                // handler.
                if (handler != null) {
                    // read handler::onClick
                    handlerOnClickAndroidViewViewOnClickListener = (((mHandlerOnClickAndroidViewViewOnClickListener == null) ? (mHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler the local is still null here, so this call removes any listener
            // kept from an earlier handler.
            this.mboundView1.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private Clickable value;
        /**
         * A null handler yields no listener, so onClick below only runs when there is a handler to
         * call.
         */
        public OnClickListenerImpl setValue(Clickable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the given parent; attachToRoot decides whether the new
        // root is added to it.
        return DataBindingUtil.<ActivityCameraBinding>inflate(inflater, R.layout.activity_camera, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params on the XML root are dropped, then binds the
        // result.
        return bind(inflater.inflate(R.layout.activity_camera, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root tag can be bound; any other view, including one
        // with no tag, throws and names the tag it found.
        if (!"layout/activity_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCameraBinding(bindingComponent, view);
    }
}
