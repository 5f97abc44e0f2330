/*
 * Shows a paged strip of motion images for a role and hair id and reports the tapped motion to a
 * callback. The view is built in setCustomDialog, where a PageRecyclerView adapter wraps mMotions.
 * initData then requests poses for the stored user uuid, role and hair, and replaces the contents
 * of mMotions with the result. Each image carries its PoseAPI as a tag, and one shared click
 * listener reads that tag, dismisses the dialog and passes the motion value on as a string.
 */
package com.calririx.vicloth.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calririx.vicloth.R;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.domain.PoseAPI;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.LogUtils;
import com.calririx.vicloth.ui.dialog.callback.IMontionChooseCallback;
import com.calririx.vicloth.view.PageRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MontionChooseDialog extends Dialog {

    private PageRecyclerView mpage;
    private Context mContext;
    private String mHairId;
    protected MontionChooseDialog(Context context) {
        super(context);
        setCustomDialog();
    }

    protected MontionChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCustomDialog();
    }

    private String mRoleId;
    private IMontionChooseCallback callback;

    /**
     * Constructor taking a hair id and a role id; it also stores the context that item inflation
     * and error reporting use.
     */
    public MontionChooseDialog(Context context,String hairId, String roleId, IMontionChooseCallback callback) {
        super(context, R.style.vicltoh_common_dialog);
        mContext = context;
        mHairId=hairId;
        mRoleId = roleId;
        this.callback = callback;
    }

    protected MontionChooseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setCustomDialog();
    }

    /**
     * Shared by reference with the page adapter, so the code changes its contents in place and
     * never reassigns it.
     */
    private List<PoseAPI> mMotions=new ArrayList<>();

    private String mGender;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomDialog();
        initData();

    }

    private void initData() {
        // The request combines the user's uuid from preferences with mRoleId and mHairId; clearing
        // before adding replaces the list rather than appending to it.
        RetrofitSingleton.getJsonInstance()
                .pose( UserInfoPreferrence.getInstance(mContext).getUuid(),this.mRoleId,
                        this.mHairId)
                .subscribe(new Consumer<List<PoseAPI>>() {
                    @Override
                    public void accept(List<PoseAPI> poseAPIs) throws Exception {
                        mMotions.clear();
                        mMotions.addAll(poseAPIs);
                        mAdapter.notifyDataSetChanged();
                    }
                }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));

    }

    private PageRecyclerView.PageAdapter mAdapter;

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_montion_layout, null);
        mpage = (PageRecyclerView) mView.findViewById(R.id.vicloth_montion_dailog_page_recycler_view);
        mpage.setPageSize(1, 4);
        mpage.setPageMargin(30);
        // PageAdapter is an inner class of PageRecyclerView, so it is created through this mpage
        // instance; it delegates holder creation and binding to the callback given here.
        mAdapter = mpage.new PageAdapter(mMotions, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.dailog_montion_item, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LogUtils.d(mMotions.get(position).getUrl());
                ((MyHolder) holder).iv.setImageURI(mMotions.get(position).getUrl());
                ((MyHolder) holder).iv.setTag(mMotions.get(position));
            }
        });

        mpage.setAdapter(mAdapter);
        super.setContentView(mView);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PoseAPI motion=((PoseAPI) v.getTag());
            // Dismisses first, then reports the motion value converted to a string; with a null
            // callback the tap only closes the dialog.
            MontionChooseDialog.this.dismiss();
            if (callback!=null){
                callback.onMotionSelected(String.valueOf(motion.getMotion()));
            }
        }
    };



    class MyHolder extends RecyclerView.ViewHolder {


        SimpleDraweeView iv;

        public MyHolder(View itemView) {
            super(itemView);
            iv = (SimpleDraweeView) itemView.findViewById(R.id.vicloth_montion_dailog_item);
            iv.setOnClickListener(listener);
        }

    }
}
