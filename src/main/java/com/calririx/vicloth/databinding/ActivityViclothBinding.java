/*
 * Binds the activity_vicloth layout to a ViclothAtHandler so that two buttons forward their clicks
 * to the handler's home and search methods. The constructor locates nine views, by tag for the
 * root and the two buttons and by id for the rest, then marks all bindings dirty. setHandler
 * stores the handler and flags it. executeBindings then snapshots and clears the flags, points the
 * two cached listener objects at the current handler and installs them on the buttons. No
 * observable fields are watched, so only setHandler or invalidateAll trigger a new pass.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;

public class ActivityViclothBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views without binding tags, with their slots 3 to 8; slots 0 to 2 are the root and
     * the two buttons, found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cloth_sort, 3);
        sViewsWithIds.put(R.id.subject, 4);
        sViewsWithIds.put(R.id.gender, 5);
        sViewsWithIds.put(R.id.female, 6);
        sViewsWithIds.put(R.id.male, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }
    // views
    private final android.widget.Button mboundView1;
    private final android.widget.Button mboundView2;
    public final android.widget.LinearLayout activityVicloth;
    public final android.widget.RadioGroup clothSort;
    public final android.widget.RadioButton female;
    public final android.widget.RadioGroup gender;
    public final android.widget.RadioButton male;
    public final android.support.v7.widget.RecyclerView recycler;
    public final android.widget.RadioGroup subject;
    // variables
    private com.calririx.vicloth.ui.handler.ViclothAtHandler mHandler;
    // listeners
    private OnClickListenerImpl mHandlerHomeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerSearchAndroidViewViewOnClickListener;

    public ActivityViclothBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing inside the handler is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityVicloth = (android.widget.LinearLayout) bindings[0];
        this.activityVicloth.setTag(null);
        this.clothSort = (android.widget.RadioGroup) bindings[3];
        this.female = (android.widget.RadioButton) bindings[6];
        this.gender = (android.widget.RadioGroup) bindings[5];
        this.male = (android.widget.RadioButton) bindings[7];
        this.mboundView1 = (android.widget.Button) bindings[1];
        // The two buttons are private and have no id entry; this binding reaches them by tag only,
        // to attach the click listeners.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[8];
        this.subject = (android.widget.RadioGroup) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, forcing both listeners to be reapplied on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Any other variable id returns false so the caller knows it was not handled here.
            case BR.handler :
                setHandler((com.calririx.vicloth.ui.handler.ViclothAtHandler) variable);
                return true;
        }
        return false;
    }

    public void setHandler(com.calririx.vicloth.ui.handler.ViclothAtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 records a changed handler; the listeners are pointed at it on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.handler.ViclothAtHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots registered there is no field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and reset under the lock, so a setHandler call during the pass sets
            // a new bit and causes another pass.
            mDirtyFlags = 0;
        }
        com.calririx.vicloth.ui.handler.ViclothAtHandler handler = mHandler;
        android.view.View.OnClickListener handlerHomeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerSearchAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both flags, a new handler and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each listener object is created on first use and then reused, with setValue only
                // swapping its handler; with a null handler both local listeners stay null.
                if (handler != null) {
                    // read handler::home
                    handlerHomeAndroidViewViewOnClickListener = (((mHandlerHomeAndroidViewViewOnClickListener == null) ? (mHandlerHomeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerHomeAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::search
                    handlerSearchAndroidViewViewOnClickListener = (((mHandlerSearchAndroidViewViewOnClickListener == null) ? (mHandlerSearchAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerSearchAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Applying the listener even when it is null keeps the buttons in step with the
            // handler: after setHandler(null) both listeners are removed and the buttons call no
            // handler.
            this.mboundView1.setOnClickListener(handlerHomeAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerSearchAndroidViewViewOnClickListener);
        }
    }

    public static ActivityViclothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityViclothBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it builds for this layout
        // id.
        return DataBindingUtil.inflate(inflater, R.layout.activity_vicloth, root, attachToRoot, bindingComponent);
    }

    public static ActivityViclothBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityViclothBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag before constructing the
        // binding.
        return bind(inflater.inflate(R.layout.activity_vicloth, null, false), bindingComponent);
    }

    public static ActivityViclothBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityViclothBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the activity_vicloth root is accepted; anything else raises a
        // RuntimeException naming the tag found.
        if (!"layout/activity_vicloth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityViclothBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that clicks are forwarded to, replaced by setValue on each binding pass where
         * this listener is used.
         */
        private com.calririx.vicloth.ui.handler.ViclothAtHandler value;
        public OnClickListenerImpl setValue(com.calririx.vicloth.ui.handler.ViclothAtHandler value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings pass the result straight to
            // setOnClickListener, clearing the listener instead of installing one with nothing to
            // call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's home method.
            this.value.home(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to the handler's search method.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.ViclothAtHandler value;
        public OnClickListenerImpl1 setValue(com.calririx.vicloth.ui.handler.ViclothAtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.search(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
