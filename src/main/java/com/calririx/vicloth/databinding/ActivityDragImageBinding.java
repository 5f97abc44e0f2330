/*
 * Binds the drag-image layout to a DragImage model and shows the string in model.footer in
 * footerText. The footer is an ObservableField that is watched in slot 0; each change to it, to
 * the model, or a full refresh marks bits in mDirtyFlags. executeBindings then re-reads the footer
 * and sets the text. The pager is exposed for callers to configure and receives no bound values.
 */
package com.calririx.vicloth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.view.scale.MultiTouchViewPager;

public class ActivityDragImageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view_pager to index 2, so it is found by id; only index 2 is in the id table, and
        // indices 0 and 1 are found by tag.
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    // views
    public final FrameLayout activityDragImage;
    private final TextView footerText;
    public final MultiTouchViewPager viewPager;
    // variables
    private com.calririx.vicloth.ui.model.DragImage mModel;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4. Bits: 0x1
     * model.footer, 0x2 model, 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityDragImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed-field slot, used for model.footer.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.activityDragImage = (FrameLayout) bindings[0];
        this.activityDragImage.setTag(null);
        this.footerText = (TextView) bindings[1];
        this.footerText.setTag(null);
        this.viewPager = (MultiTouchViewPager) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            if (BR.model == variableId) {
                setModel((com.calririx.vicloth.ui.model.DragImage) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setModel(com.calririx.vicloth.ui.model.DragImage Model) {
        this.mModel = Model;
        synchronized(this) {
            // The 0x2 bit triggers re-reading the footer and moving the slot-0 observer to the new
            // model's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.model.DragImage getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelFooter((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFooter(android.databinding.ObservableField<String> ModelFooter, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification from footer marks it dirty; the true result asks
            // the base class to rebind.
            case BR._all: {
                synchronized (this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> modelFooter = null;
        com.calririx.vicloth.ui.model.DragImage model = mModel;
        java.lang.String modelFooterGet = null;

        // Mask 0x7 covers all three bits, so any pending change re-reads the footer.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.footer
                    modelFooter = model.footer;
                }
                // Keeps slot 0 observing whatever footer field the current model holds; a null
                // model leaves nothing observed.
                updateRegistration(0, modelFooter);

                if (modelFooter != null) {
                    // read model.footer.get()
                    modelFooterGet = modelFooter.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, null field or null value passes null text to the adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, modelFooterGet);
        }
    }
    public static ActivityDragImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDragImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityDragImageBinding>inflate(inflater, com.calririx.vicloth.R.layout.activity_drag_image, root, attachToRoot, bindingComponent);
    }
    public static ActivityDragImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDragImageBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calririx.vicloth.R.layout.activity_drag_image, null, false), bindingComponent);
    }
    public static ActivityDragImageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityDragImageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root view of activity_drag_image, whose structure the index casts rely
        // on.
        if (!"layout/activity_drag_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDragImageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model.footer
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
