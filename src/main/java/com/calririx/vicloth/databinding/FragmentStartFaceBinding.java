/*
 * Connects the fragment_start_face layout to a Backable. Its Button forwards clicks to doBack, and
 * its RecyclerView is exposed for direct use with nothing bound to it. setBack or setVariable
 * stores the Backable, raises bit 0 and requests a rebind. executeBindings clears the bits under a
 * lock and sets or removes the button's listener. Each static inflate and bind method leads to the
 * constructor, which maps three views and forces a first pass.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.Backable;

public class FragmentStartFaceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is placed in slot 2 by id; slots 0 and 1 come from binding markers.
        sViewsWithIds.put(R.id.recycler, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    public final RecyclerView recycler;
    // variables
    @Nullable
    private Backable mBack;
    // listeners
    @Nullable
    private OnClickListenerImpl mBackDoBackAndroidViewViewOnClickListener;

    public FragmentStartFaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the button at 1 and the RecyclerView at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        // The id-mapped RecyclerView keeps its tag; only the marker-found views are reset.
        this.recycler = (RecyclerView) bindings[2];
        setRootTag(root);
        // Sets the flags to 0x2 and schedules a pass, so the button is handled even if setBack is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment discards the all-ones start value and any pending bit 0; bit 1
                // still passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a pass is pending.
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
            // back variable
            case BR.back :
                setBack((Backable) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Always false, since no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A null Backable is allowed and removes the button's click listener on the next pass. The
     * value is stored before bit 0 is raised and a rebind is requested.
     */
    public void setBack(@Nullable Backable Back) {
        this.mBack = Back;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.back);
        super.requestRebind();
    }

    @Nullable
    public Backable getBack() {
        return mBack;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. Example: 0x2 after construction, then 0x3
        // after setBack; this pass reads 0x3, clears the field, and rebinds the button.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        @Nullable Backable back = mBack;
        android.view.View.OnClickListener backDoBackAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The listener is created once and then repointed through setValue on later
                // passes.
                if (back != null) {
                    if (mBackDoBackAndroidViewViewOnClickListener == null) {
                        mBackDoBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    backDoBackAndroidViewViewOnClickListener = mBackDoBackAndroidViewViewOnClickListener.setValue(back);
                }
        }
        // If back is null the local is still null, which removes the button's listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(backDoBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private Backable value;
        /**
         * Returns null for a null Backable so no listener is installed; otherwise it stores the
         * value and returns this.
         */
        public OnClickListenerImpl setValue(Backable value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls doBack on the Backable stored by the latest setValue.
            value.doBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): back
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentStartFaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStartFaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentStartFaceBinding>inflate(inflater, R.layout.fragment_start_face, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentStartFaceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStartFaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates with no parent and then requires the root tag check in bind to pass.
        return bind(inflater.inflate(R.layout.fragment_start_face, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentStartFaceBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentStartFaceBinding bind(@NonNull android.view.View view, @NonNull DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly this string, for example for a view inflated
        // from another layout.
        if (!"layout/fragment_start_face_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStartFaceBinding(bindingComponent, view);
    }
}
