/*
 * Connects the fragment_setting layout to a SettingFtHandler. Four clickable views, two Buttons
 * and two RippleViews, forward their clicks to the handler's doBack, clearCache, updateVersion and
 * logout. setHandler or setVariable stores the handler, raises a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the bits under a lock and attaches one reusable listener
 * per action. Every static inflate and bind path ends in the constructor, which maps the views and
 * forces a first binding pass.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.andexert.library.RippleView;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.SettingFtHandler;

/**
 * Tracks no observable fields, so only setHandler and invalidateAll ever mark this binding dirty.
 */
public class FragmentSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings fills all five slots from the layout's own binding markers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final RippleView mboundView2;
    @NonNull
    private final RippleView mboundView3;
    @NonNull
    private final Button mboundView4;
    // variables
    @Nullable
    private SettingFtHandler mHandler;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlerDoBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mHandlerUpdateVersionAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mHandlerClearCacheAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mHandlerLogoutAndroidViewViewOnClickListener;

    /**
     * The 0 passed to super is the count of observable fields watched, which is why onFieldChange
     * has nothing to handle.
     */
    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns five views indexed by binding position. Each cast below throws
        // ClassCastException if the layout's view types differ from these fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each located view has its marker tag reset to null; the root then gets a new tag from
        // setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RippleView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RippleView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules a pass. The views therefore
        // get their listeners, or null ones if no handler is set yet, even if setHandler is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bit 0 is dropped here; bit 1
                // alone still passes executeBindings' 0x3 mask and rebuilds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts, including the all-ones start value before the constructor's
     * invalidateAll runs.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // handler variable
            case BR.handler :
                setHandler((SettingFtHandler) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Always false, since the binding registers no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Null is accepted and clears all four click listeners on the next pass. The handler is stored
     * before bit 0 is raised, so a pass triggered by that bit sees the new value.
     * notifyPropertyChanged informs callbacks registered on this binding, then requestRebind
     * schedules executeBindings.
     */
    public void setHandler(@Nullable SettingFtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public SettingFtHandler getHandler() {
        return mHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags inside the lock, so a setHandler racing with this pass
        // leaves its bit for the next pass. Example: after construction the flags are 0x2, and
        // setHandler makes them 0x3. This pass reads 0x3 and resets the field to 0; 0x3 & 0x3 is
        // nonzero, so all four listeners are rebuilt.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every listener in this pass uses the same handler.
        @Nullable SettingFtHandler handler = mHandler;
        android.view.View.OnClickListener handlerDoBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerUpdateVersionAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerClearCacheAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerLogoutAndroidViewViewOnClickListener = null;

        // Either bit leads to the same work: a new handler and a full invalidation both rebuild
        // the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                if (handler != null) {
                    // Each listener object is created once and kept; later passes only repoint it
                    // at the current handler through setValue, which returns it.
                    if (mHandlerDoBackAndroidViewViewOnClickListener == null) {
                        mHandlerDoBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlerDoBackAndroidViewViewOnClickListener = mHandlerDoBackAndroidViewViewOnClickListener.setValue(handler);
                }

                if (handler != null) {
                    if (mHandlerUpdateVersionAndroidViewViewOnClickListener == null) {
                        mHandlerUpdateVersionAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    handlerUpdateVersionAndroidViewViewOnClickListener = mHandlerUpdateVersionAndroidViewViewOnClickListener.setValue(handler);
                }

                if (handler != null) {
                    if (mHandlerClearCacheAndroidViewViewOnClickListener == null) {
                        mHandlerClearCacheAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    handlerClearCacheAndroidViewViewOnClickListener = mHandlerClearCacheAndroidViewViewOnClickListener.setValue(handler);
                }

                if (handler != null) {
                    if (mHandlerLogoutAndroidViewViewOnClickListener == null) {
                        mHandlerLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    handlerLogoutAndroidViewViewOnClickListener = mHandlerLogoutAndroidViewViewOnClickListener.setValue(handler);
                }
        }
        // When the handler is null the locals are still null here, so each view's click listener
        // is removed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(handlerDoBackAndroidViewViewOnClickListener);
            // Slot order differs from listener numbering: view 2 gets clearCache
            // (OnClickListenerImpl2) and view 3 gets updateVersion (OnClickListenerImpl1).
            this.mboundView2.setOnClickListener(handlerClearCacheAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerUpdateVersionAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerLogoutAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SettingFtHandler value;
        /**
         * Returns null for a null handler so the caller installs no listener; otherwise it stores
         * the handler and returns this.
         */
        public OnClickListenerImpl setValue(SettingFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls whichever handler setValue stored last, so switching handlers needs no new
            // listener instance.
            value.doBack(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SettingFtHandler value;
        public OnClickListenerImpl1 setValue(SettingFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.updateVersion(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SettingFtHandler value;
        public OnClickListenerImpl2 setValue(SettingFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clearCache(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private SettingFtHandler value;
        public OnClickListenerImpl3 setValue(SettingFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.logout(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent, honouring attachToRoot, and
        // builds this binding for it.
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes have no parent to resolve
        // them; the result then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.fragment_setting, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSettingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding bind(@NonNull android.view.View view, @NonNull DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. A view from another layout, or one whose tag is
        // null or changed, makes this throw.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
}
