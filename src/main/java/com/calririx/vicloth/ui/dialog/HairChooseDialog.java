/*
 * Shows a four-column grid of hair styles for one gender, lets the user pick one, and reports the
 * chosen hair id to a callback. onCreate runs three steps in order: it picks the gender's color
 * name arrays, builds the view and adapter, then requests the style list. The result of that
 * request replaces the adapter's list and refreshes the grid. The id kept in mHairId is shared by
 * binding, which marks the matching cell, and by taps, which overwrite it. Both the cancel button
 * and a cell tap close through closeDialog, so either hands the current mHairId to the callback.
 */
package com.calririx.vicloth.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calririx.vicloth.R;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.domain.HairAPI;
import com.calririx.vicloth.support.utils.LogUtils;
import com.calririx.vicloth.ui.dialog.callback.IHairChooseCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HairChooseDialog extends Dialog {


    private Context mContext;

    /**
     * Overlay of the cell last shown as selected; kept so that a new selection can hide it before
     * showing its own.
     */
    private ImageView lastHair;

    private IHairChooseCallback mCallback;

    private RecyclerView mPageRecyclerView;

    private ImageView mCancel;

    private List<Integer> mColorDataList;

    private List<HairAPI> mPageDataList;

    private MyHairAdapter mAdapter;

    //颜色选项
    private String[] mColorTexts;
    //颜色英文
    private String[] mColorTextsEN;
    //ID
    private String mHairId;

    //0黑色，1黄色，2粉色，3银灰
    private int mColor;

    //角色性别
    private String mGender;

    /**
     * Subscription of the style request, kept so onStop can dispose it.
     */
    private Disposable mRequest;

    /**
     * hairId is the current selection, compared against each item's id prefix when binding and
     * replaced on tap; when it is null no cell is marked until one is tapped.
     */
    public HairChooseDialog(Context context, String gender, IHairChooseCallback callback, String hairId) {
        super(context, R.style.vicltoh_common_dialog);
        mContext = context;
        mGender = gender;
        mCallback = callback;
        mHairId = hairId;
    }

    /**
     * Reports mHairId before dismissing, so the callback gets the id picked by a tap, or the id
     * passed in if the user pressed cancel.
     */
    private void closeDialog() {

        if (mCallback != null) {
            mCallback.OnHairSelect(mHairId);
        }

        HairChooseDialog.this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setCustomDialog();
        getNetWorkData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dismissed dialog drops its pending request.
        mRequest.dispose();
    }

    /**
     * Asks for the styles of mGender in the color named mColorTextsEN[mColor]; initData sets
     * mColor to 0, so this is the first English color name of the chosen array.
     */
    private void getNetWorkData() {
        mRequest = RetrofitSingleton.getJsonInstance()
                .hairAPI(mGender, mColorTextsEN[mColor])
                .subscribe(new Consumer<List<HairAPI>>() {
                    @Override
                    public void accept(List<HairAPI> hairAPIs) throws Exception {
                        // Clearing before adding replaces the list rather than appending, so a
                        // second response does not duplicate cells.
                        mPageDataList.clear();
                        mPageDataList.addAll(hairAPIs);
                        mAdapter.notifyDataSetChanged();
                    }
                }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));
    }

    private void initData() {
        // Only the exact string "male" picks the male arrays; any other gender value gets the
        // female ones.
        if (mGender.equals("male")) {
            mColorTexts = mContext.getResources().getStringArray(R.array.vicloth_hair_male_colors);
            mColorTextsEN = mContext.getResources().getStringArray(R.array.vicloth_hair_male_colors_en);
        } else {
            mColorTexts = mContext.getResources().getStringArray(R.array.vicloth_hair_female_colors);
            mColorTextsEN = mContext.getResources().getStringArray(R.array.vicloth_hair_female_colors_en);
        }


        mColor = 0;

        mPageDataList = new ArrayList<>();

        mColorDataList = new ArrayList<>();

        mColorDataList.add(R.mipmap.ic_hair_black);
        mColorDataList.add(R.mipmap.ic_hair_yellow);
        mColorDataList.add(R.mipmap.ic_hair_pink);
        mColorDataList.add(R.mipmap.ic_hair_silver_gray);

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dailog_pie_hair, null);
        super.setContentView(mView);


        mCancel = (ImageView) mView.findViewById(R.id.vicloth_pie_hair_dailog_cancel);

        mPageRecyclerView = (RecyclerView) mView.findViewById(R.id.vicloth_pie_hair_dailog_page_recycler_view);
        // Four columns: with 10 styles the grid shows rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mPageRecyclerView.setLayoutManager(gridLayoutManager);

        mAdapter = new MyHairAdapter();

        mPageRecyclerView.setAdapter(mAdapter);

        mCancel.setOnClickListener(clickListener);

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.vicloth_pie_hair_dailog_cancel:
                    closeDialog();
                    break;
                default:
                    break;
            }
        }
    };

    class MyHairAdapter extends RecyclerView.Adapter<MyHairHolder> {
        @Override
        public MyHairHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dailog_pie_hair_page_item, parent, false);
            return new MyHairHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHairHolder holder, int position) {
            holder.iv.setImageURI(mPageDataList.get(position).getUrl());
            // The position tag is rewritten on each bind because holders are recycled; the click
            // listener, created once per holder, reads it back to find the current item.
            holder.iv.setTag(position);
            // The overlay is stored under a second tag key so the click handler can reach it from
            // the clicked view alone.
            holder.iv.setTag(R.id.view_tag_first, holder.front);

            LogUtils.d(mPageDataList.get(position).getHairId().split("-")[0]);
            // Item ids are compared by the part before the first '-', e.g. "h12-2" yields "h12",
            // and an id with no '-' is used whole; a match marks the cell and remembers its
            // overlay as lastHair.
            if (mHairId != null && mHairId.equals(mPageDataList.get(position).getHairId().split("-")[0])) {
                holder.front.setVisibility(View.VISIBLE);
                lastHair = holder.front;
                lastHair.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly so that a recycled holder does not keep the mark of the item
                // it showed before.
                holder.front.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return mPageDataList.size();
        }
    }


    public class MyHairHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView iv = null;

        public FrameLayout itemRoot = null;

        public ImageView front = null;


        public MyHairHolder(View itemView) {
            super(itemView);
            itemRoot = (FrameLayout) itemView.findViewById(R.id.vicloth_pie_hair_root);
            front = (ImageView) itemView.findViewById(R.id.vicloth_pie_hair_front);
            iv = (SimpleDraweeView) itemView.findViewById(R.id.vicloth_pie_hair_item);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped item's id prefix, moves the selection mark from lastHair
                    // to this cell, then closes, which hands the new id to the callback.
                    front.setVisibility(View.VISIBLE);
                    int pos = (Integer) v.getTag();
                    mHairId = mPageDataList.get(pos).getHairId().split("-")[0];
                    if (lastHair != null) {
                        lastHair.setVisibility(View.GONE);
                    }
                    lastHair = (ImageView) v.getTag(R.id.view_tag_first);
                    lastHair.setVisibility(View.VISIBLE);
                    closeDialog();
                }
            });
        }
    }
}
