/*
 * Searches remotely by keyword and shows the results in a two-column staggered grid, or a set of
 * past search words when there are none. Pressing send or Enter searches only when the text is
 * non-empty and differs from the last submitted query. Before fetching, it hides the keyboard,
 * appends the word to a semicolon-joined history kept in BasicInfoPreference, and rebuilds the
 * history tags. Tapping a tag fills the search box and searches again, and the rubbish button
 * wipes the history. The bound Search model's showHistory flag switches the screen between history
 * and results.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewAdapter;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivitySearchBinding;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.LogUtils;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.handler.SearchFtHandler;
import com.calririx.vicloth.ui.model.Search;
import com.calririx.vicloth.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 搜索界面
 */
public class SearchActivity extends ViclothBaseActivity implements
        SearchFtHandler,ItemOnClickHandler {

    private ActivitySearchBinding mBinding;
    private Context mContext;

    /**
     * Never changed here, so every request asks for the first page.
     */
    private String mPage = "1";
    private UserInfoPreferrence mUserInfoPrf;
    private BasicInfoPreference mBasicInfoPrf;
    private static final int COLUMN=2;
    private final static String VICLOTH = "vicloth";
    private final static String RENDER = "render";
    private MyRecyclerAdapter mAdapter;
    private InputMethodManager imm;
    private Search mSearchModel;
    /**
     * Last query submitted from the keyboard; submitting the same text again is ignored. Tag
     * searches do not update it.
     */
    private String mLastSearchWords = "";
    /**
     * Shared with the adapter and filled in place on each response, so the adapter always sees the
     * current results.
     */
    private List<Object> mSearchList = new ArrayList<Object>();

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        mContext = this;
        mUserInfoPrf = UserInfoPreferrence.getInstance(mContext);
        mBasicInfoPrf = BasicInfoPreference.getInstance(mContext);
        imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        init();
        initHistoryLayout(); // 初始化历史记录
    }

    private void init() {
        mSearchModel = new Search();
        // The screen opens on the history view until a search returns results.
        mSearchModel.showHistory.set(true); // 默认显示搜索记录
        mSearchModel.key.set(""); // 设置默认搜索值
        mBinding.setSearchHandler(this);
        mBinding.setSearch(mSearchModel);
        mBinding.etSearch
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                            KeyEvent event) {
                        // && binds tighter than ||, so this is true for the send action, or for a
                        // non-null event whose key is Enter.
                        if (actionId == EditorInfo.IME_ACTION_SEND || event != null
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                            String query = mSearchModel.key.get();
                            LogUtils.d(query);
                            // Empty or repeated text falls through to return false, leaving the
                            // action to the default handling.
                            if (!TextUtils.isEmpty(query)
                                    && !mLastSearchWords.equals(query)) {
                                mLastSearchWords = query;
                                hideSoftKeyboard();
                                // 设置缓存到sharepreference
                                setSearchHistory(query);
                                initHistoryLayout();
                                getSearchData(query);
                                return true;
                            }
                        }
                        return false;
                    }
                });
        // The adapter is given mSearchList itself, so refills in getSearchData reach it without
        // being passed again.
        mAdapter = new MyRecyclerAdapter(mContext, mSearchList, R.layout.item_vicloth_fresco);
        mBinding.recycler.setAdapter(mAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(COLUMN, StaggeredGridLayoutManager.VERTICAL);
        mBinding.recycler.setLayoutManager(layoutManager);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(16);
        mBinding.recycler.addItemDecoration(itemDecoration);
    }

    class MyRecyclerAdapter extends BaseRecyclerViewAdapter{

        public MyRecyclerAdapter(Context context, List<Object> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public int getDataVariable(Object item, int position) {
            // Each item is bound to the layout's data variable, and getHandler binds this
            // activity, so item clicks reach doItemClick.
            return BR.data;
        }

        @Override
        public int getHandlerBR() {
            return BR.handler;
        }

        @Override
        public Object getHandler() {
            return SearchActivity.this;
        }
    }


    private void getSearchData(String searchWord) {
        RetrofitSingleton.getJsonInstance().search(searchWord, mPage)
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List searchAPIs) throws Exception {
                        // Replaces the old results; an empty reply switches the screen back to
                        // history in notifyDataChange.
                        mSearchList.clear();
                        mSearchList.addAll(searchAPIs);
                        notifyDataChange();
                    }
                },new Consumer<Throwable>(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NetWorkErrorManager.managerError(throwable, mContext);
                    }
                });
    }
    private void notifyDataChange() {
        // For example, 3 results set showHistory to false and show the grid; 0 results set it to
        // true and show the history.
        if (mSearchList.size() > 0) {
            mSearchModel.showHistory.set(false); // 显示数据
        }else{
            mSearchModel.showHistory.set(true); // 显示历史记录
        }
        mAdapter.notifyDataSetChanged();
    }

    // 隐藏键盘
    private void hideSoftKeyboard() {
        imm.hideSoftInputFromWindow(mBinding.etSearch.getWindowToken(), 0);
    }

    View.OnClickListener searchHistoryTagListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the word, so the box shows it and it is searched again; it is not
            // added to history a second time.
            mSearchModel.key.set((String) v.getTag());
            getSearchData((String) v.getTag());
        }
    };

    private void initHistoryLayout() {
        // Cleared first so that each rebuild does not add duplicate tags.
        mBinding.searchHistory.flowLayout.clearChildren();
        String[] searchTags = getSearchHistory();
        if (searchTags != null) {
            // One params object with 5px margins is shared by every tag.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            lp.topMargin = 5;
            lp.bottomMargin = 5;
            for (int i = 0; i < searchTags.length; i++) {
                TextView searchTagGroup = new TextView(
                        mBinding.searchHistory.flowLayout.getContext());
                searchTagGroup
                        .setText(searchTags[i]);
                searchTagGroup.setTextColor(Color.GRAY);
                searchTagGroup.setTag(searchTags[i]);
                searchTagGroup.setOnClickListener(searchHistoryTagListener);
                mBinding.searchHistory.flowLayout
                        .removeView(searchTagGroup);
                searchTagGroup.setBackgroundResource(R.drawable.search_tag_text_bg);
                mBinding.searchHistory.flowLayout.addView(searchTagGroup, lp);
            }
        }
    }

    // 获取搜索记录
    private String[] getSearchHistory() {
        String searchWords = mBasicInfoPrf.getSearchHistory();
        if (!TextUtils.isEmpty(searchWords)) {
            // split drops trailing empty strings, so "a;b;" gives ["a", "b"]; a word searched
            // twice at different times, as in "a;b;a;", gives two "a" tags.
            return searchWords.split(";");
        }
        return null;
    }

    // 设置搜索记录
    private void setSearchHistory(String words) {
        StringBuffer historyWords = new StringBuffer(
                mBasicInfoPrf.getSearchHistory());
        // Each word is added at the end with its separator, so "a;" plus "b" becomes "a;b;" and
        // tags appear oldest first.
        historyWords.append(words).append(";");
        mBasicInfoPrf.setSearchHistory(historyWords.toString());
    }

    // 清除搜索历史记录
    private void clearSearchHistory() {
        // When the value reads back empty, getSearchHistory returns null and the rebuilt layout
        // has no tags.
        mBasicInfoPrf.setSearchHistory(null);
        initHistoryLayout();
    }

    @Override
    public void doRubbish(View v) {
        clearSearchHistory();
    }

    @Override
    public void doItemClick(View v) {
    }

    @Override
    public void cancel(View v) {
    }
}
