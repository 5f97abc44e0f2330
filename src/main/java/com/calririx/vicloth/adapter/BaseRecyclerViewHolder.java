/*
 * Keeps a row's data binding beside the ViewHolder built on that binding's root view, so an
 * adapter can later set variables on the row through getBinding.
 */
package com.calririx.vicloth.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A row that keeps its data binding.
 */
public class BaseRecyclerViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final T mBinding;

    public BaseRecyclerViewHolder(T binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public T getBinding() {
        return mBinding;
    }
}
