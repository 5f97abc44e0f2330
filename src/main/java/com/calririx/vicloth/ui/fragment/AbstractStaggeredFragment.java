/*
 * Base fragment that shows items in a two-column grid inside a data-bound recycler. Subclasses
 * supply the binding variable ids, the item handler and the refresh action through abstract hooks.
 * The adapter is built once in onCreateView from getDataList and getHolderLayout. Their defaults
 * return null and 0, so a subclass that keeps them gives the adapter no list and no layout.
 */
package com.calririx.vicloth.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewAdapter;
import com.calririx.vicloth.databinding.FragmentAbstractStaggeredBinding;
import com.calririx.vicloth.view.SpacesItemDecoration;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

public abstract class AbstractStaggeredFragment extends RxFragment {

    private static final int COLUMN = 2;
    private FragmentAbstractStaggeredBinding mBind;
    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Forwards a swipe refresh to the subclass's doRefresh.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
                doRefresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater,
                R.layout.fragment_abstract_staggered, container, false);
        buildLayout();
        return mBind.getRoot();
    }
    private void buildLayout() {
        // Each adapter hook asks the subclass. getDataList is read only here, so later changes
        // must go into the same list object for closeRefresh to show them.
        mAdapter = new BaseRecyclerViewAdapter(getContext(), getDataList(), getHolderLayout()) {
            @Override
            public int getDataVariable(Object o, int index) {
                return getHolderDataVariable(o, index);
            }

            @Override
            public int getHandlerBR() {
                return getHolderHandlerBR();
            }

            @Override
            public Object getHandler() {
                return getHolderHandler();
            }

        };

        // Item spacing of 10 is handed to SpacesItemDecoration, and the grid uses COLUMN columns.
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        mBind.recycler.addItemDecoration(decoration);
        mBind.recycler.setLayoutManager(new GridLayoutManager(getContext(), COLUMN));
        mBind.recycler.setAdapter(mAdapter);

    }

    /**
     * Only tells the adapter its data changed; it does not reload anything.
     */
    public void closeRefresh() {
        mAdapter.notifyDataSetChanged();

    }

    /**
     * The hooks are package-private, so subclasses must sit in this package.
     */
    abstract void doRefresh();

    abstract int getHolderDataVariable(Object model, int index);
    abstract int getHolderHandlerBR();
    abstract Object getHolderHandler();

    public List<Object> getDataList() {
        return null;
    }

    public int getHolderLayout() {
        return 0;
    }
}
