/*
 * Shows server-rendered images of a look as swipeable pages and lets the user pick a different
 * hair style or motion from bottom dialogs. onCreate reads the role, motion, hair and gender
 * extras, attaches the pager adapter, binds this activity as the layout's click handler, and then
 * requests a first render with an empty hair id. A successful response refills mViewUrls, the list
 * the inner pager adapter reads to build one image page per URL. The hair dialog's callback stores
 * the chosen hair id and requests a new render. The motion dialog's callback records the chosen
 * motion id.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calririx.vicloth.R;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityRenderBinding;
import com.calririx.vicloth.domain.RenderAPI;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.dialog.MontionChooseDialog;
import com.calririx.vicloth.ui.dialog.callback.IHairChooseCallback;
import com.calririx.vicloth.ui.dialog.callback.IMontionChooseCallback;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.handler.RenderAtHandler;
import com.calririx.vicloth.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class RenderActivity extends ViclothBaseActivity implements RenderAtHandler,ItemOnClickHandler, ViewPager.OnPageChangeListener {
    ActivityRenderBinding mBinding;
    private Context mContext;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Backing list of the pager; every element must be a String URL, because instantiateItem casts
     * it. The list is changed only just before notifyDataSetChanged.
     */
    List<Object> mViewUrls = new ArrayList<>();
    private String mRoleId;
    private String mMotionId;
    private String mHairId;
    private String mGender;

    /**
     * The intent carries no extras, so callers must add roleId, motionId, hairId and gender;
     * otherwise getStringExtra returns null for them.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), RenderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reaches the pager through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_render);
        mRoleId = getIntent().getStringExtra("roleId");
        mMotionId = getIntent().getStringExtra("motionId");
        mHairId = getIntent().getStringExtra("hairId");
        mGender = getIntent().getStringExtra("gender");
        // Set before initView and the first request, since page inflation and the user preferences
        // both use it.
        mContext = this;
        initView();
        getNetworkData("");
    }

    private void initView() {
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with an empty list, so the pager shows zero pages until the first
        // response arrives.
        myPagerAdapter = new MyPagerAdapter();
        mBinding.viewPager.setAdapter(myPagerAdapter);
        // Binds this activity as the layout's handler, so buttons in the layout call doHairClick,
        // do3DPrinter, doBack and the other handler methods.
        mBinding.setHander(this);
    }

    class MyPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return mViewUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page is matched by its root view, because instantiateItem returns that view as the
            // page key.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without attaching, then added once with addView, so it is not
            // placed in the container twice.
            View view = LayoutInflater.from(mContext).inflate(R.layout.vicloth_show_item, container,false);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.show);
            simpleDraweeView.setImageURI((String) mViewUrls.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same root view that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
    private void getNetworkData(String hairId) {
        // Sends the stored user uuid, the role id and the given hair id.
        RetrofitSingleton.getJsonInstance().renderByPose(UserInfoPreferrence.getInstance(mContext).getUuid(), mRoleId, hairId)
                .subscribe(new Consumer<RenderAPI>() {
                    @Override
                    public void accept(RenderAPI renderAPI) throws Exception {
                        // Only status "200" replaces the list, one page per URL.
                        if(renderAPI.getStatusCode().equals("200")){
                            mViewUrls.clear();
                            mViewUrls.addAll(renderAPI.getUrl());
                        }
                        // Runs for any status, so a non-200 reply leaves the pages unchanged.
                        myPagerAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures go to the shared error handler; the list and the pages stay as
                        // they were.
                        NetWorkErrorManager.managerError(throwable, mContext);
                    }
                });
    }


    @Override
    public void doHairClick(View v) {
        showHairDialog();
    }

    @Override
    public void do3DPrinter(View v) {
        // The 3D printer button opens the motion chooser.
        showMotionDialog();
    }

    @Override
    public void doShopping(View v) {

    }

    @Override
    public void doShare(View v) {

    }

    @Override
    public void doBack(View v) {
        onBackPressed();
    }

    private void showHairDialog() {
        // The dialog gets the current gender and hair id, so it can offer styles and show the
        // current choice.
        final HairChooseDialog dialog = new HairChooseDialog(this,mGender, hairChooseCallback,mHairId);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        // With bottom gravity, lp.y counts up from the bottom edge, so the dialog sits 80dp above
        // it; the changed attributes must be written back to take effect.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = PxUtils.Dp2Px(mContext, 80); // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    IHairChooseCallback hairChooseCallback = new IHairChooseCallback() {
        @Override
        public void OnHairSelect(String hairId) {
            // An empty or null hair id is ignored, so the previous selection is kept. A chosen
            // hair renders the look again with it.
            if(!TextUtils.isEmpty(hairId)){
                mHairId = hairId;
                getNetworkData(mHairId);
            }
        }
    };
    private void showMotionDialog() {
        // The motion dialog gets the current hair and role ids.
        final MontionChooseDialog dialog = new MontionChooseDialog(this,mHairId,mRoleId, mMotionCallback);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.y = PxUtils.Dp2Px(mContext, 80); // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    IMontionChooseCallback mMotionCallback = new IMontionChooseCallback() {
        @Override
        public void onMotionSelected(String motionId) {
            // Only stores the id; no new render is requested here.
            mMotionId = motionId;
        }
    };

    @Override
    public void doItemClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
