package com.calririx.vicloth.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * One data-bound layout per item of a live list: each row gets its item in the variable
 * getDataVariable names and getHandler() in getHandlerBR().
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private final Context mContext;
    private final List<Object> mDataList;
    private final int mLayoutId;

    public BaseRecyclerViewAdapter(Context context, List<Object> dataList, @LayoutRes int layoutId) {
        mContext = context;
        mDataList = dataList;
        mLayoutId = layoutId;
    }

    // BR id of the item variable
    public abstract int getDataVariable(Object item, int position);

    // BR id of the handler variable
    public abstract int getHandlerBR();

    public Object getHandler() {
        return null;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        Object item = mDataList.get(position);
        ViewDataBinding binding = holder.getBinding();
        binding.setVariable(getDataVariable(item, position), item);
        binding.setVariable(getHandlerBR(), getHandler());
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
