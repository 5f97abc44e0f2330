/*
 * Binds the search history layout: a clear button whose clicks go to the handler's doRubbish, and
 * a root LinearLayout that is shown only while search.showHistory holds true. The flow layout is
 * exposed as a field but no expression binds it. Dirty bits are 0x1 for a change inside the
 * observed showHistory field, 0x2 for handler, 0x4 for search and 0x8 for a full refresh.
 * executeBindings snapshots these bits and uses mask 0xa for the listener and 0xd for the
 * visibility. Changes inside showHistory arrive through onFieldChange, because executeBindings
 * registers an observer on that field.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;

public class SearchHistoryLayoutBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // flow_layout is found by its id alone and is stored at slot 2 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flow_layout, 2);
    }
    // views
    public final com.calririx.vicloth.view.MyFlowLayout flowLayout;
    private final android.widget.ImageButton mboundView1;
    public final android.widget.LinearLayout searchHistoryLayout;
    // variables
    private com.calririx.vicloth.ui.handler.SearchFtHandler mHandler;
    private com.calririx.vicloth.ui.model.Search mSearch;
    // OnClickListener
    private OnClickListenerImpl mHandlerDoRubbishAndroidViewViewOnClickListener;

    public SearchHistoryLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, id 0, which executeBindings fills with showHistory.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Found by id rather than by binding tag, so unlike the other two views its tag is not
        // cleared.
        this.flowLayout = (com.calririx.vicloth.view.MyFlowLayout) bindings[2];
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.searchHistoryLayout = (android.widget.LinearLayout) bindings[0];
        this.searchHistoryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks 0xa and 0xd, so a full refresh rebinds the listener
                // and the visibility.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.calririx.vicloth.ui.handler.SearchFtHandler) variable);
        }
        else if (BR.search == variableId) {
            setSearch((com.calririx.vicloth.ui.model.Search) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(com.calririx.vicloth.ui.handler.SearchFtHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 matches only the listener mask 0xa, so changing the handler does not
            // recompute the visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.handler.SearchFtHandler getHandler() {
        return mHandler;
    }
    public void setSearch(com.calririx.vicloth.ui.model.Search Search) {
        this.mSearch = Search;
        synchronized(this) {
            // Bit 0x4 matches only the visibility mask 0xd, because a new search object means a
            // different showHistory field to read and observe.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }
    public com.calririx.vicloth.ui.model.Search getSearch() {
        return mSearch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the showHistory registration made by updateRegistration(0, ...) in
        // executeBindings; no other slot exists.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchShowHistory((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchShowHistory(android.databinding.ObservableField<java.lang.Boolean> SearchShowHistory, int fieldId) {
        switch (fieldId) {
            // Only the whole-object change id marks bit 0x1, and returning true tells the base
            // class to schedule a rebind; any other id is ignored.
            case BR._all: {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int searchShowHistoryBooleanTRUEViewVISIBLEViewGONE = 0;
        com.calririx.vicloth.ui.handler.SearchFtHandler handler = mHandler;
        java.lang.Boolean searchShowHistoryGet = null;
        android.view.View.OnClickListener handlerDoRubbishAndroidViewViewOnClickListener = null;
        com.calririx.vicloth.ui.model.Search search = mSearch;
        android.databinding.ObservableField<java.lang.Boolean> searchShowHistory = null;

        // 0xa is the handler bit or the full-refresh bit; a null handler leaves the listener null,
        // so the button's click listener is cleared.
        if ((dirtyFlags & 0xaL) != 0
                && (handler) != null) {
            // read handler::doRubbish
            OnClickListenerImpl listenerImpl = mHandlerDoRubbishAndroidViewViewOnClickListener;
            if (mHandlerDoRubbishAndroidViewViewOnClickListener == null) {
                mHandlerDoRubbishAndroidViewViewOnClickListener = listenerImpl = new OnClickListenerImpl();
            }
            handlerDoRubbishAndroidViewViewOnClickListener = listenerImpl.setValue(handler);
        }
        // 0xd is the showHistory, search or full-refresh bit. For example, showHistory.set(true)
        // sets 0x1: 0x1 & 0xd is nonzero, so the visibility is recomputed, while 0x1 & 0xa is
        // zero, so the listener is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (search != null) {
                    // read Search.showHistory
                    searchShowHistory = search.showHistory;
                }
                // Points observer slot 0 at the current search's field, replacing any earlier
                // registration. With a null search or field nothing is observed, so a replaced
                // object no longer triggers rebinds.
                updateRegistration(0, searchShowHistory);


                if (searchShowHistory != null) {
                    // read Search.showHistory.get()
                    searchShowHistoryGet = searchShowHistory.get();
                }
            // A null search, a null field or a null value all leave this false, which gives GONE
            // below.
            boolean searchShowHistoryBooleanTRUE = false;
            // read Search.showHistory.get() == true
            searchShowHistoryBooleanTRUE = (searchShowHistoryGet) == (Boolean.TRUE);
            // The 0x20 and 0x10 branch bits are set only on the local copy, not on mDirtyFlags.
            if((dirtyFlags & 0xdL) != 0) {
                if(searchShowHistoryBooleanTRUE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read Search.showHistory.get() == true ? View.VISIBLE : View.GONE
                searchShowHistoryBooleanTRUEViewVISIBLEViewGONE = ((searchShowHistoryBooleanTRUE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setOnClickListener(handlerDoRubbishAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Visibility is set on the root view, so hiding it hides the button and the flow
            // layout as well.
            this.searchHistoryLayout.setVisibility(searchShowHistoryBooleanTRUEViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.SearchFtHandler value;
        /**
         * Returns null for a null handler, so the button gets no listener rather than one that
         * calls a null target.
         */
        public OnClickListenerImpl setValue(com.calririx.vicloth.ui.handler.SearchFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doRubbish(arg0); 
        }
    }
    public static SearchHistoryLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SearchHistoryLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SearchHistoryLayoutBinding>inflate(inflater, R.layout.search_history_layout, root, attachToRoot, bindingComponent);
    }
    public static SearchHistoryLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SearchHistoryLayoutBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the tag and builds the binding through
        // bind.
        return bind(inflater.inflate(R.layout.search_history_layout, null, false), bindingComponent);
    }
    public static SearchHistoryLayoutBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SearchHistoryLayoutBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root carries this layout's binding tag.
        if (!"layout/search_history_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchHistoryLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
