/*
 * Binds the fragment_my_collected layout, which holds a back Button, a publicly exposed
 * RecyclerView and an included vicloth_empty_tips layout with its own binding. A Backable handler
 * supplies the back click, and a MyCollected model is passed down to the included binding. The
 * setters set dirty bits (0x1 for the handler, 0x2 for the model) and invalidateAll sets 0x4.
 * executeBindings uses masks to update only the affected parts and then runs the included
 * binding's pending work. invalidateAll and hasPendingBindings both reach into the included
 * binding, so parent and child stay in step.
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
import android.widget.LinearLayout;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.Backable;
import com.calririx.vicloth.ui.model.MyCollected;

public class FragmentMyCollectedBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // The include table is sized to the four-slot bindings array. The view at index 0, the
        // root, contains an include whose binding goes into slot 2 and is inflated from
        // vicloth_empty_tips.
        includes = new IncludedLayouts(4);
        includes.setIncludes(0, 
            new String[] {"vicloth_empty_tips"},
            new int[] {2},
            new int[] {R.layout.vicloth_empty_tips});
        viewsWithIds = new SparseIntArray();
        // The RecyclerView has an id but no binding tag, so it is located by id and stored in slot
        // 3.
        viewsWithIds.put(R.id.recycler, 3);
    }
    // views
    private final LinearLayout rootLayout;
    private final ViclothEmptyTipsBinding emptyTipsBinding;
    private final Button doBackButton;
    public final RecyclerView recycler;
    // variables
    private Backable mHandler;
    private MyCollected mModel;
    // listeners
    private OnClickListenerImpl mHandlerDoBackAndroidViewViewOnClickListener;

    private long mDirtyFlags = -1;
    public FragmentMyCollectedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 holds a binding object rather than a View, because mapBindings built it for the
        // include.
        this.emptyTipsBinding = (ViclothEmptyTipsBinding) bindings[2];
        // Registers the included binding as contained by this one.
        setContainedBinding(this.emptyTipsBinding);
        this.doBackButton = (Button) bindings[1];
        this.doBackButton.setTag(null);
        // No setTag(null) follows because this view was found by id, not by a binding tag.
        this.recycler = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh also rebinds the empty tips
        // layout.
        emptyTipsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts as pending here as well.
        if (emptyTipsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.handler :
                setHandler((Backable) variable);
                return true;
            case BR.model :
                // The cast throws ClassCastException for a value that is not a MyCollected; ids
                // other than handler and model return false.
                setModel((MyCollected) variable);
                return true;
        }
        return false;
    }

    public void setHandler(@Nullable Backable Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public Backable getHandler() {
        return mHandler;
    }
    public void setModel(@Nullable MyCollected Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 affects only the included binding, so the back button listener is not
            // recomputed after a model change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Nullable
    public MyCollected getModel() {
        return mModel;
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
        Backable handler = mHandler;
        MyCollected model = mModel;

        // Mask 0x5 is the handler bit (0x1) or invalidateAll (0x4). After setModel alone the flags
        // are 0x2, and 0x2 & 0x5 is 0, so the back listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {

                if (handler != null) {
                    // read handler::doBack
                    handlerDoBackAndroidViewViewOnClickListener = (((mHandlerDoBackAndroidViewViewOnClickListener == null) ? (mHandlerDoBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerDoBackAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // Mask 0x6 is the model bit (0x2) or invalidateAll (0x4); a null model is passed to the
        // included binding as is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.emptyTipsBinding.setModel(model);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null handler leaves the local null, which removes the button's click listener.
            this.doBackButton.setOnClickListener(handlerDoBackAndroidViewViewOnClickListener);
        }
        // This runs after setModel above, so the included binding applies the new model in this
        // same pass.
        executeBindingsOn(emptyTipsBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private Backable value;
        public OnClickListenerImpl setValue(Backable value) {
            this.value = value;
            // A null handler yields a null listener; otherwise the same instance is returned for
            // reuse across rebinds.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doBack(arg0); 
        }
    }
    @NonNull
    public static FragmentMyCollectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyCollectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMyCollectedBinding>inflate(inflater, com.calririx.vicloth.R.layout.fragment_my_collected, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyCollectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyCollectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag through bind.
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.fragment_my_collected, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyCollectedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyCollectedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_my_collected carries this tag; any other view makes bind throw
        // before the views and the include are mapped.
        if (!"layout/fragment_my_collected_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyCollectedBinding(bindingComponent, view);
    }
}
