/*
 * Shows a Search model's key field in the search EditText and writes the user's edits back into
 * it. It also passes the Search model and a SearchFtHandler down to an included search-history
 * binding. Setters and change callbacks OR bits into mDirtyFlags under the object lock: 1 means
 * the history binding changed, 2 the key changed, 4 a handler was set, 8 a search was set, and 16
 * is a full rebind. executeBindings takes and clears these bits and picks its work by mask. It
 * then re-registers the key observable and always finishes by running the included binding's
 * pending work.
 */
package com.calririx.vicloth.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import android.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.ui.handler.SearchFtHandler;
import com.calririx.vicloth.ui.model.Search;

public class ActivitySearchBinding extends ViewDataBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private Search mSearch;
    @Nullable
    private SearchFtHandler mSearchHandler;
    @NonNull
    public final EditText etSearch;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    public final RecyclerView recycler;
    @NonNull
    public final SearchHistoryLayoutBinding searchHistory;
    /**
     * Copies the current text into search.key on each edit. It is attached to etSearch only on a
     * full-rebind pass.
     */
    private InverseBindingListener etSearchandroidTextAttrChanged;

    private long mDirtyFlags;

    static {
        // Five view slots. Slot 2, the inner LinearLayout, holds the search_history_layout include
        // in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, new String[]{"search_history_layout"}, new int[]{3}, new int[]{R.layout.search_history_layout});
        sViewsWithIds = new SparseIntArray();
        // The recycler is found by its id and placed in slot 4.
        sViewsWithIds.put(R.id.recycler, 4);
    }

    public Search getSearch() {
        return this.mSearch;
    }

    public SearchFtHandler getSearchHandler() {
        return this.mSearchHandler;
    }

    /**
     * Sets bit 4. On the next pass, mask 20 picks this up and the handler is passed to the
     * include.
     */
    public void setSearchHandler(@Nullable SearchFtHandler SearchHandler) {
        this.mSearchHandler = SearchHandler;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.searchHandler);
        super.requestRebind();
    }

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the included binding and 1 for search.key, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        // This listener is built before the views are mapped. It reads etSearch and mSearch only
        // when an edit fires, and by then both fields are assigned.
        this.etSearchandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String etSearchandroidTextget = TextViewBindingAdapter.getTextString(etSearch);
                Search search = mSearch;
                boolean searchJavaLangObjectNull = false;
                boolean searchKeyJavaLangObjectNull = false;
                // The flag is true when search exists. The text is written only when both search
                // and its key are non-null; otherwise the typed text is dropped.
                searchJavaLangObjectNull = search != null;
                if (searchJavaLangObjectNull) {
                    ObservableField<String> searchKey = search.key;
                    searchKeyJavaLangObjectNull = searchKey != null;
                    if (searchKeyJavaLangObjectNull) {
                        // Once executeBindings has registered this key in slot 1, setting it comes
                        // back through onFieldChange and marks bit 2.
                        searchKey.set(etSearchandroidTextget);
                    }
                }

            }
        };
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[1];
        this.etSearch.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        SearchHistoryLayoutBinding searchHistoryObj = (SearchHistoryLayoutBinding) bindings[3];
        this.setContainedBinding(searchHistoryObj);
        this.searchHistory = searchHistoryObj;
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets bit 16, which every mask in executeBindings includes. It also invalidates the include,
     * so both bindings rebind fully.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        this.searchHistory.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or the included binding still has work
     * to do.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.searchHistory.hasPendingBindings()) {

            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.search:
                this.setSearch((Search) variable);
                break;
            case BR.searchHandler:
                this.setSearchHandler((SearchFtHandler) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * Slot 0 events come from the included binding, and slot 1 events from the current search.key.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeSearchHistory((SearchHistoryLayoutBinding) object, fieldId);
            case 1:

                return this.onChangeSearchKey((ObservableField) object, fieldId);
            default:

                return false;
        }
    }

    private boolean onChangeSearchHistory(SearchHistoryLayoutBinding SearchHistory, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the flag; any other field id is ignored
            // and returns false.
            case BR._all:
                synchronized (this) {


                    this.mDirtyFlags |= 1L;

                    return true;
                }
            default:

                return false;
        }
    }

    /**
     * Bit 2 set here falls inside mask 26, so the next pass re-reads the key into the EditText.
     */
    private boolean onChangeSearchKey(ObservableField<String> SearchKey, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {

                    this.mDirtyFlags |= 2L;

                    return true;
                }
            default:

                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0L;

        }

        SearchFtHandler searchHandler = this.mSearchHandler;

        String searchKeyGet = null;
        Search search = this.mSearch;

        ObservableField<String> searchKey = null;
        // 26 is 16|8|2. A full rebind, a new search object or a changed key all need the key to be
        // re-read.
        if ((dirtyFlags & 26L) != 0L) {
            if (search != null) {
                searchKey = search.key;

            }

            // Points observable slot 1 at the current key, or at nothing when search or its key is
            // null.
            this.updateRegistration(1, searchKey);

            if (searchKey != null) {
                searchKeyGet = searchKey.get();

            }
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.etSearch, searchKeyGet);
        }

        // Runs only on the first pass and after invalidateAll; setSearch and key changes do not
        // reinstall the watcher.
        if ((dirtyFlags & 16L) != 0L) {


            TextViewBindingAdapter.setTextWatcher(this.etSearch, (BeforeTextChanged) null, (OnTextChanged) null, (AfterTextChanged) null, this.etSearchandroidTextAttrChanged);
        }

        // 20 is 16|4.
        if ((dirtyFlags & 20L) != 0L) {

            this.searchHistory.setHandler(searchHandler);
        }

        // 24 is 16|8. Example: setSearch(s) after the first pass gives flags of 8. 8 & 26 updates
        // the text, 8 & 16 skips the watcher, 8 & 20 skips the handler, and 8 & 24 passes s to the
        // include.
        if ((dirtyFlags & 24L) != 0L) {

            this.searchHistory.setSearch(search);
        }

        // Runs on every pass, including one where only bit 1 was set, since no mask above tests
        // bit 1.
        this.executeBindingsOn(this.searchHistory);

    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root view whose tag does not match this layout, throwing a RuntimeException.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySearchBinding(bindingComponent, view);
        }
    }

    /**
     * Sets bit 8. The key registration moves to the new search's key only when executeBindings
     * next runs.
     */
    public void setSearch(@Nullable Search Search) {
        this.mSearch = Search;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.search);
        super.requestRebind();
    }
}
