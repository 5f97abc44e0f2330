package com.calririx.vicloth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewAdapter;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.databinding.FragmentSearachBinding;
import com.calririx.vicloth.domain.RenderAPI;
import com.calririx.vicloth.domain.ViclothAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.LogUtils;
import com.calririx.vicloth.ui.activity.MainActivity;
import com.calririx.vicloth.ui.dialog.WaitingDialog;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.handler.SearchFtHandler;
import com.calririx.vicloth.ui.model.Search;
import com.calririx.vicloth.view.SpacesItemDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen. The history tags are shown while there are no results, and a two-column staggered
 * result grid is shown otherwise.
 */
public class SearachFragment extends RxFragment implements SearchFtHandler, ItemOnClickHandler {
    private static final String VICLOTH = "vicloth";
    private static final String RENDER = "render";
    private static final int COLUMN = 2;

    private Search mSearchModel;
    private FragmentSearachBinding mBinding;
    /**
     * Every request asks for page "1"; nothing here changes it.
     */
    private String mPage = "1";
    private InputMethodManager imm;
    /**
     * Used to skip a keyboard submit that repeats the previous query. Tapping a history tag does
     * not consult or update it.
     */
    private String mLastSearchWords = "";
    private MyRecyclerAdapter mAdapter;
    private BasicInfoPreference mBasicInfoPrf;
    private UserInfoPreferrence mUserInfoPrf;
    private List<Object> mSearchList = new ArrayList<>();
    private String[] mViewUrls;
    private String selectRoleId;
    private String selectGender;
    private Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUserInfoPrf = UserInfoPreferrence.getInstance(getContext());
        mBasicInfoPrf = BasicInfoPreference.getInstance(getContext());
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d("onCreateView");

        // The model is recreated with each view, so a rebuilt view starts with an empty key and
        // the history showing.
        mSearchModel = new Search();
        mSearchModel.showHistory.set(true);
        mSearchModel.key.set("");

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_searach, container, false);
        mBinding.setSearchHandler(this);
        mBinding.setSearch(mSearchModel);
        mBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action arrives with a null event, while a hardware Enter arrives
                // as a key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String query = mSearchModel.key.get();
                    LogUtils.d(query);
                    // Empty or repeated queries return false, leaving the editor's default
                    // handling in place.
                    if (!TextUtils.isEmpty(query) && !mLastSearchWords.equals(query)) {
                        mLastSearchWords = query;
                        hideSoftKeyboard();
                        // History is saved before the request, so failed searches are recorded
                        // too, and repeated words are appended again.
                        setSearchHistory(query);
                        getSearchData(query);
                        return true;
                    }
                }
                return false;
            }
        });
        mAdapter = new MyRecyclerAdapter(getContext(), mSearchList, R.layout.item_vicloth_fresco);
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.recycler.setLayoutManager(new StaggeredGridLayoutManager(COLUMN,
                StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        mBinding.recycler.addItemDecoration(decoration);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because it needs mBinding, which exists only after onCreateView.
        initHistoryLayout();
    }

    private void getSearchData(String tag) {
        RetrofitSingleton.getJsonInstance().search(tag, mPage).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe((searchAPIs) -> {
                    // Each response replaces the whole list rather than appending a page.
                    mSearchList.clear();
                    mSearchList.addAll(searchAPIs);
                    notifyDataChange();
                },
                (throwable) -> {
                    NetWorkErrorManager.managerError(throwable, mContext);
                });
    }

    private void notifyDataChange() {
        // An empty result brings the history tags back into view.
        if (mSearchList.size() > 0) {
            mSearchModel.showHistory.set(false);
        } else {
            mSearchModel.showHistory.set(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initHistoryLayout() {
        // Cleared first so that a rebuild, for example after clearing the history, does not
        // duplicate tags.
        mBinding.searchHistory.flowLayout.clearChildren();
        String[] tags = getSearchHistory();
        if (tags != null) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            lp.topMargin = 5;
            lp.bottomMargin = 5;
            for (int i = 0; i < tags.length; i++) {
                TextView textView = new TextView(mBinding.searchHistory.flowLayout.getContext());
                textView.setText(tags[i]);
                textView.setTextColor(Color.GRAY);
                // The tag holds the history word read back by searchHistoryTagListener.
                textView.setTag(tags[i]);
                textView.setOnClickListener(searchHistoryTagListener);
                mBinding.searchHistory.flowLayout.removeView(textView);
                textView.setBackgroundResource(R.drawable.search_tag_text_bg);
                mBinding.searchHistory.flowLayout.addView(textView, lp);
            }
        }
    }

    /**
     * History is one ';'-separated string. For example, "coat;dress;" splits to ["coat", "dress"]
     * because split drops the trailing empty entry. Returns null when nothing is stored.
     */
    private String[] getSearchHistory() {
        String history = mBasicInfoPrf.getSearchHistory();
        return !TextUtils.isEmpty(history) ? history.split(";") : null;
    }

    /**
     * Appends the word with a ';' terminator and no de-duplication. For example, "coat;" plus
     * "dress" gives "coat;dress;".
     */
    private void setSearchHistory(String words) {
        StringBuffer history = new StringBuffer(mBasicInfoPrf.getSearchHistory());
        history.append(words).append(";");
        mBasicInfoPrf.setSearchHistory(history.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    private void hideSoftKeyboard() {
        imm.hideSoftInputFromWindow(mBinding.etSearch.getWindowToken(), 0);
    }

    @Override
    public void doRubbish(View v) {
        LogUtils.d("doRubbish");
        clearSearchHistory();
    }

    @Override
    public void cancel(View v) {
        LogUtils.d("cancel");
        getActivity().onBackPressed();
    }

    private void clearSearchHistory() {
        mBasicInfoPrf.setSearchHistory(null);
        initHistoryLayout();
    }

    @Override
    public void doItemClick(View v) {
        ViclothAPI tag = (ViclothAPI) v.getTag();
        // Items whose enable value is "0", after trimming, ignore clicks.
        if (!tag.getEnable().trim().equals("0")) {
            String roleId = tag.getRoleId();
            selectRoleId = tag.getRoleId();
            selectGender = tag.getGender();
            // The dialog is given the render call as a Runnable, with roleId captured for it.
            dialog = new WaitingDialog(getContext(), new Runnable() {
                @Override
                public void run() {
                    render(roleId, "");
                }
            }, R.string.render_wait_hint);
            // The show is posted as message 1 to the handler rather than called directly.
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * The dialog is dismissed on both success and failure. Only status code "200" opens
     * MainActivity. Other codes just close the dialog.
     */
    private void render(String roleId, String hairId) {
        RetrofitSingleton.getJsonInstance().renderByPose(UserInfoPreferrence.getInstance(getContext()).getUuid(),
                roleId, hairId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(
                        renderAPI -> {
                            dialog.dismiss();
                            if (renderAPI.getStatusCode().equals("200")) {
                                // The URL list is copied into an array to be passed as a String[]
                                // extra.
                                String[] urls = new String[renderAPI.getUrl().size()];
                                for (int i = 0; i < renderAPI.getUrl().size(); i++) {
                                    urls[i] = renderAPI.getUrl().get(i);
                                }
                                mViewUrls = urls;
                                Intent intent=MainActivity.newIntent();
                                intent.putExtra("url", mViewUrls);
                                intent.putExtra("gender", selectGender);
                                intent.putExtra("roleId", selectRoleId);
                                getContext().startActivity(intent);
                            }

                        },
                        t -> {
                            dialog.dismiss();
                            NetWorkErrorManager.managerError(t, mContext);
                        }
                );
    }

    private InnerHandler handler = new InnerHandler();

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the fragment. Only what == 1 is handled.
     */
    private class InnerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    dialog.show();
                    break;
            }
        }
    }

    WaitingDialog dialog;

    /**
     * Fills the search box and searches at once, without touching the history or mLastSearchWords.
     */
    View.OnClickListener searchHistoryTagListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mSearchModel.key.set((String) v.getTag());
            getSearchData((String) v.getTag());
        }
    };

    class MyRecyclerAdapter extends BaseRecyclerViewAdapter {

        public MyRecyclerAdapter(Context context, List<Object> dataList, int layout) {
            super(context, dataList, layout);
        }

        // data binding variable id of the item model
        @Override
        public int getDataVariable(Object o, int i) {
            return BR.data;
        }


        // data binding variable id of the item handler
        @Override
        public int getHandlerBR() {
            return BR.handler;
        }

        @Override
        public Object getHandler() {
            // Item bindings receive this fragment as their handler, so result taps reach
            // doItemClick.
            return SearachFragment.this;
        }
    }

}
