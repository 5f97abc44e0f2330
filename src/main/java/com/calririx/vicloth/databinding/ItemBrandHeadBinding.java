/*
 * Binds a brand header row: a LinearLayout root holds a SimpleDraweeView whose image comes from
 * model.url and a TextView that shows model.profile. Callers inflate or bind a view and then call
 * setModel. Each setter or observed field change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits to decide which of the two views to refresh.
 * The profile and url ObservableFields are watched through listener slots 0 and 1, so a later
 * set() on either one refreshes only its own view.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.component.ViclothBindingAdapter;
import com.calririx.vicloth.ui.model.Brand;

public class ItemBrandHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final SimpleDraweeView mboundView1;
    private final TextView mboundView2;
    // variables
    private Brand mModel;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass. Bits: 0x1 profile field changed, 0x2 url field changed, 0x4 new model, 0x8
     * full invalidate.
     */
    private long mDirtyFlags = -1L;

    public ItemBrandHeadBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable listener slots; onFieldChange receives slot 0 for
        // profile and slot 1 for url.
        super(bindingComponent, root, 2);
        // Collects the three tagged views of the layout into indexes 0 to 2; no ids or included
        // layouts are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the lookup tag now that the view has been found and stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SimpleDraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // executes the data lookup
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both masks used in executeBindings (0xd and 0xe), so the next
                // pass refreshes both the image and the text.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id leaves state untouched and returns false, so the
        // caller knows the variable was not set.
        switch(variableId) {
            case BR.model :
                setModel((Brand) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(Brand Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 makes both masks match (0x4 & 0xd and 0x4 & 0xe are both nonzero), so a new
            // model rereads both of its fields and re-registers both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public Brand getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is profile and 1
        // is url. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelProfile((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelProfile(ObservableField<String> ModelProfile, int fieldId) {
        // Only a whole-object change notification (BR._all) marks the profile dirty; any other
        // field id returns false and triggers nothing.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // 0x1 falls only in mask 0xd, so a profile change refreshes just the TextView:
                    // 0x1 & 0xe = 0 leaves the image alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelUrl(ObservableField<String> ModelUrl, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // 0x2 falls only in mask 0xe, so only the image URL is reapplied and the text
                    // stays as it is.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that arrives during this pass sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelProfileGet = null;
        Brand model = mModel;
        String modelUrlGet = null;
        ObservableField<String> modelProfile = null;
        ObservableField<String> modelUrl = null;

        // 0xf is the union of all four bits. The inner tests split it into the profile path (0xd =
        // 0x1|0x4|0x8) and the url path (0xe = 0x2|0x4|0x8).
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        if (model != null) {
                            // read model.profile
                            modelProfile = model.profile;
                        }
                        // Registration runs even when modelProfile is null, so slot 0 follows
                        // whatever field the current model holds, including none.
                        updateRegistration(0, modelProfile);
                        if (modelProfile != null) {
                            // read model.profile.get()
                            modelProfileGet = modelProfile.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (model != null) {
                            // read model.url
                            modelUrl = model.url;
                        }
                        // Same as slot 0: slot 1 is pointed at the current model's url field, or
                        // at nothing when there is no model.
                        updateRegistration(1, modelUrl);
                        if (modelUrl != null) {
                            // read model.url.get()
                            modelUrlGet = modelUrl.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null model or a null url field passes null to setUrl.
            ViclothBindingAdapter.setUrl(this.mboundView1, modelUrlGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model or a null profile field yields null text.
            TextViewBindingAdapter.setText(this.mboundView2, modelProfileGet);
        }
    }

    public static ItemBrandHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBrandHeadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // With a parent group, inflation goes through DataBindingUtil, which creates the binding
        // for the inflated layout.
        return DataBindingUtil.inflate(inflater, R.layout.item_brand_head, root, attachToRoot,
                bindingComponent);
    }

    public static ItemBrandHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBrandHeadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and handed to bind, which checks its
        // root tag.
        return bind(inflater.inflate(R.layout.item_brand_head, null, false), bindingComponent);
    }

    public static ItemBrandHeadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBrandHeadBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_brand_head_0; a view with any other tag, or with
        // none, fails here with a RuntimeException naming the tag it found.
        if (!"layout/item_brand_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandHeadBinding(bindingComponent, view);
    }
}
