/*
 * Connects the fragment_searach layout, which includes a search_history_layout, to a Search model
 * and a SearchFtHandler. The EditText is bound both ways to search.key: key changes set the text
 * on rebind, and edits are written back into the key through an inverse listener. A text view's
 * click forwards to the handler's cancel. The handler and model are also passed to the included
 * binding, whose own bindings run at the end of each pass. Setters and change callbacks set bits
 * in mDirtyFlags, and executeBindings consumes them.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.SearchFtHandler;
import com.calririx.vicloth.ui.model.Search;

public class FragmentSearachBinding extends ViewDataBinding {
    /**
     * There are 6 views in all. The include at view index 3 places search_history_layout at index
     * 4, and mapBindings returns that layout's binding object in that slot.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(3, new String[]{"search_history_layout"}, new int[]{4}, new int[]{R.layout.search_history_layout});
        // The RecyclerView at index 5 is located by its id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler,5);
    }

    // views
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SearchHistoryLayoutBinding searchHistory;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    // variables
    @Nullable
    private Search mSearch;
    @Nullable
    private SearchFtHandler mSearchHandler;
    /**
     * Writes the EditText's current text into search.key, and writes nothing when no Search is set
     * or its key field is null. Setting the key notifies the slot-1 registration, so the next bind
     * pushes the text back to the view.
     */
    private  android.databinding.InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of search.key
            //         is search.key.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etSearch);
            // search
            com.calririx.vicloth.ui.model.Search search = mSearch;
            // search != null
            boolean searchJavaLangObjectNull = false;
            // search != null ? search.key := callbackArg_0 : null
            android.databinding.ObservableField<java.lang.String> searchKey = null;
            // search.key != null
            boolean searchKeyJavaLangObjectNull = false;



            searchJavaLangObjectNull = (search) != (null);
            if (searchJavaLangObjectNull) {




                searchKey = search.key;

                searchKeyJavaLangObjectNull = (searchKey) != (null);
                if (searchKeyJavaLangObjectNull) {




                    searchKey.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // status bit map
    private long mDirtyFlags = -1L;
    @Nullable
    private OnClickListenerImpl mSearchHandlerCancelAndroidViewViewOnClickListener;

    public FragmentSearachBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the included binding and 1 for search.key, matching
        // onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[1];
        this.etSearch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // recycler keeps its tag because it was found by id, not by a binding tag.
        this.recycler = (RecyclerView) bindings[5];
        this.searchHistory = (SearchHistoryLayoutBinding) bindings[4];
        // Registers the included binding as a child of this one so this binding's rebinds can
        // drive it.
        setContainedBinding(this.searchHistory);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit and the only bit that installs the text watcher.
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so a full refresh also covers its views.
        searchHistory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included binding also counts as pending here.
        if (searchHistory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.search: {
                setSearch((Search) variable);
                break;
            }
            case BR.searchHandler: {
                setSearchHandler((SearchFtHandler) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    /**
     * Bit 0x4 refreshes the cancel listener and the included binding's handler (mask 0x14).
     */
    public void setSearchHandler(@Nullable SearchFtHandler SearchHandler) {
        this.mSearchHandler = SearchHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.searchHandler);
        super.requestRebind();
    }

    @Nullable
    public SearchFtHandler getSearchHandler() {
        return mSearchHandler;
    }
    /**
     * Bit 0x8 rereads search.key, re-registers slot 1 and passes the new Search to the included
     * binding (masks 0x1a and 0x18).
     */
    public void setSearch(@Nullable Search Search) {
        this.mSearch = Search;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }

    @Nullable
    public Search getSearch() {
        return mSearch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSearchHistory((com.calririx.vicloth.databinding.SearchHistoryLayoutBinding) object, fieldId);
            case 1:
                return onChangeSearchKey((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSearchHistory(com.calririx.vicloth.databinding.SearchHistoryLayoutBinding SearchHistory, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets bit 0x1. No mask in executeBindings tests that bit, so the pass it
            // requests only runs the included binding's pending bindings.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSearchKey(ObservableField<String> SearchKey, int fieldId) {
        switch (fieldId) {
            // A whole-object change to search.key sets bit 0x2, which reapplies the EditText text
            // (mask 0x1a).
            case BR._all: {
                synchronized (this) {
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
        // The flags are taken and cleared under the lock, so bits set during this pass schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchKeyGet = null;
        com.calririx.vicloth.ui.handler.SearchFtHandler searchHandler = mSearchHandler;
        com.calririx.vicloth.ui.model.Search search = mSearch;
        android.databinding.ObservableField<java.lang.String> searchKey = null;
        android.view.View.OnClickListener searchHandlerCancelAndroidViewViewOnClickListener = null;

        // With a null handler the listener local stays null, and the text view loses its click
        // listener further down.
        if ((dirtyFlags & 0x14L) != 0) {
            if (searchHandler != null) {
                // read searchHandler::cancel
                mSearchHandlerCancelAndroidViewViewOnClickListener = (((mSearchHandlerCancelAndroidViewViewOnClickListener == null) ? (mSearchHandlerCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSearchHandlerCancelAndroidViewViewOnClickListener).setValue(searchHandler));
                searchHandlerCancelAndroidViewViewOnClickListener = mSearchHandlerCancelAndroidViewViewOnClickListener;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (search != null) {
                // read search.key
                searchKey = search.key;
            }
            // Slot 1 is registered even for a null key, which drops the listener on a previous
            // Search's key.
            updateRegistration(1, searchKey);


            if (searchKey != null) {
                // read search.key.get()
                searchKeyGet = searchKey.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example: a new Search whose key holds some text sets bit 0x8, the 0x1a mask matches,
            // and that text is placed in the EditText. A null Search or key passes null instead.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, searchKeyGet);
        }
        // The inverse listener is attached only on a full rebind, which the constructor's
        // invalidateAll makes happen once. The other three text callbacks are passed as null.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView2.setOnClickListener(searchHandlerCancelAndroidViewViewOnClickListener);
            // The included binding receives the same handler whenever this binding's handler
            // changes.
            this.searchHistory.setHandler(searchHandler);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.searchHistory.setSearch(search);
        }
        // Runs last so the included binding sees the handler and Search that were just passed to
        // it.
        executeBindingsOn(searchHistory);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.calririx.vicloth.ui.handler.SearchFtHandler value;
        /**
         * Returns null for a null handler, otherwise returns this with the handler replaced, so
         * the cached object can be reused across rebinds.
         */
        public OnClickListenerImpl setValue(com.calririx.vicloth.ui.handler.SearchFtHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's cancel.
            this.value.cancel(arg0); 
        }
    }

    @NonNull
    public static FragmentSearachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearachBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and builds the binding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_searach, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearachBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated unattached and bound directly.
        return bind(inflater.inflate(R.layout.fragment_searach, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearachBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearachBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Accepts only a view whose root carries the fragment_searach layout tag; any other view
        // raises a RuntimeException that names the tag found.
        if (!"layout/fragment_searach_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearachBinding(bindingComponent, view);
    }
}
