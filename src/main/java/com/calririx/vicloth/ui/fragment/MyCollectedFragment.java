/*
 * Lists the logged-in user's collected items in a two-column grid. The fetch runs once in onCreate
 * through an Rx call that is bound to the fragment's DESTROY event. Each result replaces the
 * contents of mDatas, the adapter is notified and model.show is set to whether the list is empty.
 * The fragment itself is the binding handler for items and the back button; item clicks do
 * nothing.
 */
package com.calririx.vicloth.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewAdapter;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ScrollAbleFragment;
import com.calririx.vicloth.databinding.FragmentMyCollectedBinding;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.handler.Backable;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.model.MyCollected;
import com.calririx.vicloth.view.SpacesItemDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyCollectedFragment extends ScrollAbleFragment implements ItemOnClickHandler, Backable {

    private static final int COLUMN = 2;
    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll and
     * never reassigned.
     */
    private List<Object> mDatas = new ArrayList<>();
    private MyRecyclerAdapter mRecyclerAdapter;
    FragmentMyCollectedBinding mBinding;
    private MyCollected model;

    public MyCollectedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new MyCollected();
        // show starts true, turns false when a non-empty result arrives and true again after an
        // empty one; failed loads leave it as it is.
        model.show.set(true);
        // The adapter is created before the view, so the result callback can notify it even if the
        // data arrives before onCreateView runs.
        mRecyclerAdapter = new MyRecyclerAdapter(getContext(), mDatas, R.layout.item_vicloth_fresco);
        getDatas();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_collected, container, false);
        mBinding.setModel(model);
        mBinding.setHandler(this);
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        mBinding.recycler.addItemDecoration(decoration);
        mBinding.recycler.setLayoutManager(new GridLayoutManager(getContext(), COLUMN));
        mBinding.recycler.setAdapter(mRecyclerAdapter);
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void getDatas() {
        // Logged-out users get no request: the list stays empty and show stays true.
        if (UserInfoPreferrence.getInstance(getContext()).getLoginInfo()) {
            RetrofitSingleton.getJsonInstance()
                    .myCollected(UserInfoPreferrence.getInstance(getContext()).getUuid(), "query")
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(viclothAPIs -> {
                                // Each result replaces the list, an empty one too.
                                mDatas.clear();
                                mDatas.addAll(viclothAPIs);
                                mRecyclerAdapter.notifyDataSetChanged();
                                model.show.set(mDatas.isEmpty());

                            }
                            , throwable -> {
                                // Errors go to NetWorkErrorManager together with the host
                                // activity, and the list and flag stay as they were.
                                NetWorkErrorManager.managerError(throwable, getActivity());

                            }
                    );
        }
    }

    @Override
    public void doItemClick(View v) {

    }

    @Override
    public View getScrollableView() {

        // Returns the recycler only when items exist; for example, 0 items gives null and 3 items
        // give the recycler.
        return mDatas.size() > 0 ? mBinding.recycler : null;
    }

    @Override
    public void doBack(View v) {
        getFragmentManager().popBackStack();
    }

    /**
     * Inner, not static, so that getHandler can return the enclosing fragment.
     */
    class MyRecyclerAdapter extends BaseRecyclerViewAdapter {

        public MyRecyclerAdapter(Context context, List<Object> dataList, int layout) {
            super(context, dataList, layout);
        }

        // binding variable id of the item model
        @Override
        public int getDataVariable(Object model, int index) {
            // Every item binds to the same variable, whatever its index.
            return BR.data;
        }

        // binding variable id of the item handler
        @Override
        public int getHandlerBR() {
            return BR.handler;
        }

        @Override
        public Object getHandler() {
            // The fragment handles item events, so doItemClick and doBack receive clicks from the
            // item layout.
            return MyCollectedFragment.this;
        }
    }
}
