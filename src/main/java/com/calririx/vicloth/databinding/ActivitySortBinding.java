/*
 * Binds the activity_sort layout to a Show model and keeps the search row's visibility in step
 * with the Boolean held in show.show. Construction finds the views and marks everything dirty so
 * the first pass runs. setShow and changes inside the watched field set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, re-reads
 * show.show, moves the field listener and sets searchRoot to VISIBLE or GONE. The static inflate
 * and bind methods are the ways an instance is produced.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;

public class ActivitySortBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to their slots in the bindings array; slots 0 and 1
     * are the root and searchRoot, which are found by tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.search, 2);
        sViewsWithIds.put(R.id.fragment_root, 3);
    }
    // views
    public final android.widget.LinearLayout activitySort;
    public final android.widget.LinearLayout fragmentRoot;
    public final android.widget.EditText search;
    public final android.widget.LinearLayout searchRoot;
    // variables
    private com.calririx.vicloth.ui.model.Show mShow;

    public ActivitySortBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, number 0, which is later used for the
        // listener on show.show.
        super(bindingComponent, root, 1);
        // Four slots: 0 root, 1 searchRoot, 2 search, 3 fragmentRoot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.activitySort = (android.widget.LinearLayout) bindings[0];
        // Views located by tag, slots 0 and 1, have their tag cleared once mapped; the views found
        // by id keep theirs.
        this.activitySort.setTag(null);
        this.fragmentRoot = (android.widget.LinearLayout) bindings[3];
        this.search = (android.widget.EditText) bindings[2];
        this.searchRoot = (android.widget.LinearLayout) bindings[1];
        this.searchRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full invalidation, so the next pass refreshes the
                // visibility whatever the other bits say.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than BR.show returns false, telling the caller the id was not
        // handled here.
        switch(variableId) {
            case BR.show :
                setShow((com.calririx.vicloth.ui.model.Show) variable);
                return true;
        }
        return false;
    }

    public void setShow(com.calririx.vicloth.ui.model.Show Show) {
        this.mShow = Show;
        synchronized(this) {
            // Bit 0x2 records a new Show object; the next pass reads show.show from it and moves
            // the field listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.show);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.model.Show getShow() {
        return mShow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observable ever registered, the show.show field.
        switch (localFieldId) {
            case 0 :
                return onChangeShowShow((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowShow(android.databinding.ObservableField<java.lang.Boolean> ShowShow, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks bit 0x1, and ObservableField sends that on set;
            // any other field id is ignored and returns false.
            case com.calririx.vicloth.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int showShowBooleanTRUEViewVISIBLEViewGONE = 0;
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change made during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showShowBooleanTRUE = false;
        com.calririx.vicloth.ui.model.Show show = mShow;
        java.lang.Boolean showShowGet = null;
        android.databinding.ObservableField<java.lang.Boolean> showShow = null;

        // Mask 0x7 covers show.show, show and a full invalidation, each of which can change the
        // visibility.
        if ((dirtyFlags & 0x7L) != 0) {


                if (show != null) {
                    // read show.show
                    showShow = show.show;
                }
                // This runs on every pass. Replacing show moves the listener to the new field, and
                // a null showShow drops the old registration.
                updateRegistration(0, showShow);


                if (showShow != null) {
                    // read show.show.get()
                    showShowGet = showShow.get();
                }


                // read (show.show.get()) == (Boolean.TRUE)
                showShowBooleanTRUE = (showShowGet) == (java.lang.Boolean.TRUE);
            // Bits 0x8 and 0x10 record which branch was taken, in the local copy only.
            if((dirtyFlags & 0x7L) != 0) {
                if(showShowBooleanTRUE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
// read show.show.get() ? View.VISIBLE : View.GONE
            showShowBooleanTRUEViewVISIBLEViewGONE = ((showShowBooleanTRUE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With show null, showShow and showShowGet stay null, the comparison is false and
            // searchRoot is set to GONE; a field holding Boolean.TRUE gives VISIBLE.
            this.searchRoot.setVisibility(showShowBooleanTRUEViewVISIBLEViewGONE);
        }
    }

    public static ActivitySortBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySortBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding itself, choosing the class
        // from the layout id.
        return DataBindingUtil.inflate(inflater, R.layout.activity_sort, root, attachToRoot, bindingComponent);
    }

    public static ActivitySortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySortBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag before constructing the
        // binding.
        return bind(inflater.inflate(R.layout.activity_sort, null, false), bindingComponent);
    }

    public static ActivitySortBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySortBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of activity_sort must carry this tag; any other view, including the root of a
        // different layout, fails with a RuntimeException naming the tag it found.
        if (!"layout/activity_sort_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySortBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): show.show
        flag 1 (0x2L): show
        flag 2 (0x4L): null
        flag 3 (0x8L): show.show.get() ? View.VISIBLE : View.GONE, false branch
        flag 4 (0x10L): show.show.get() ? View.VISIBLE : View.GONE, true branch
    flag mapping end*/
}
