/*
 * Shows a two-column grid of shop clothes for the gender passed in the fragment arguments, loaded
 * once in onCreate into a list the adapter shares. Each tap goes to clickHandler, which first runs
 * checkLogin to make sure onboarding is complete. For an enabled item whose gender matches the
 * user's stored gender, it opens the try-on screen. For any other enabled value, it logs a buy
 * event, fetches detail records and opens the first one's page through the Alibc trade SDK.
 * onResume and onPause bracket analytics page time under a name built from the same gender.
 */
package com.calririx.vicloth.ui.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewAdapter;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.databinding.FragmentSortPageBinding;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.domain.TaoBaoClothDetailAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.activity.shop.Dress2Activity;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.login.CameraGuideActivity;
import com.calririx.vicloth.ui.login.CreateRoleGuideActivity;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SortPageFragment extends RxFragment  {
    private BaseRecyclerViewAdapter mAdapter;
    private List<Object> cloths;
    private String mGender;
    private FragmentSortPageBinding mBinding;
    private Context mContext;
    private String userGender;

    /**
     * Checks the onboarding steps in a fixed order: logged in, gender stored, face flag, body
     * flag. At the first step that is not met it starts that step's activity and returns false,
     * and it returns true only when all four pass. For example, a logged-in user with a gender but
     * no face flag gets the camera guide, and the tap goes no further.
     */
    private boolean checkLogin() {
        UserInfoPreferrence prf = UserInfoPreferrence.getInstance(mContext);
        if (prf.getLoginInfo()) {
            String gender = BasicInfoPreference.getInstance(mContext).getGender();
            if (!TextUtils.isEmpty(gender)) {
                if (prf.getFaceFlag()) {
                    if (prf.getBodyFlag()) {
                        return true;
                    } else {
                        mContext.startActivity(HumanDataActivity.newIntent());
                    }
                } else {
                    mContext.startActivity(CameraGuideActivity.newIntent());
                }
            } else {
                mContext.startActivity(CreateRoleGuideActivity.newIntent());
            }
        } else {
            mContext.startActivity(LoginActivity.newIntent());
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name comes from the argument, so "male" gives "malePage", and a missing
        // argument gives "nullPage" through string concatenation. onPageEnd builds the same name,
        // so each start has a matching end.
        MobclickAgent.onPageStart(mGender + "Page");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mGender + "Page");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Read once here, so a gender saved later is not seen by clickHandler until the fragment
        // is created again.
        userGender = BasicInfoPreference.getInstance(mContext).getGender();
        if (getArguments() != null) {
            // The creator must put the "gender" key in the arguments; without it mGender stays
            // null and is passed as-is to the loader and the analytics names.
            mGender = getArguments().getString("gender");
        }
        cloths = new ArrayList<>();
        // The adapter keeps a reference to the same cloths list, so the request callback can
        // refill that list in place and notify. Each row binds its item to BR.data and the shared
        // clickHandler to BR.handler.
        mAdapter = new BaseRecyclerViewAdapter(getActivity(),cloths,R.layout.item_shop_cloth){
            @Override
            public int getDataVariable(Object item, int position) {
                return BR.data;
            }

            @Override
            public int getHandlerBR() {
                return BR.handler;
            }

            @Override
            public Object getHandler() {
                // clickHandler is a field initializer, so it is already assigned when onCreate
                // builds this adapter.
                return clickHandler;
            }
        };

        // The request starts before any view exists. Because the adapter is built first and
        // attached later in buildLayout, results show up whether they arrive before or after
        // onCreateView. Clearing first makes each result replace the list instead of appending to
        // it.
        RetrofitSingleton.getJsonInstance().loadShopClothByGender(mGender)
                .subscribe(clothAPIs -> {
                    cloths.clear();
                    cloths.addAll(clothAPIs);
                    mAdapter.notifyDataSetChanged();
                }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_sort_page,container,false);
        buildLayout();
        return mBinding.getRoot();
    }

    private void buildLayout(){
        mBinding.recycler.setLayoutManager(new GridLayoutManager(getContext(),2));
        mBinding.recycler.setAdapter(mAdapter);
    }

    ItemOnClickHandler clickHandler = (View v) ->{
        if (checkLogin()) {
            // The clicked view's tag must hold the bound ClothAPI, or this cast throws.
            ClothAPI cloth = (ClothAPI) v.getTag();
            // Only the exact string "1" takes the try-on path; every other value goes to the
            // purchase path below.
            if (cloth.getEnable().equals("1")) {
                // Matching uses a case-sensitive equals against the gender read in onCreate; a
                // mismatch only shows a toast.
                if (userGender.equals(cloth.getGender())) {
                    Intent intent = Dress2Activity.newIntent();
                    intent.putExtra("cloth", cloth);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, R.string.choose_correct_gender, Toast.LENGTH_SHORT).show();
                }
            } else {
                // The "buy" event carries the cloth id and brand and is sent before the detail
                // request, so it is counted even if the request fails or returns nothing.
                HashMap<String, String> map = new HashMap<>();
                map.put("cloth", cloth.getClothId());
                map.put("brand", cloth.getBrandName());
                MobclickAgent.onEvent(mContext, "buy", map);
                RetrofitSingleton.getJsonInstance().loadTaoBaoClothDetail(cloth.getClothId()).subscribe(taoBaoClothDetailAPIs -> {
                    // Only the first record's taoke id is used. An empty result opens nothing and
                    // shows no message.
                    if (taoBaoClothDetailAPIs.size() > 0) {
                        AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
                        AlibcBasePage detailPage = new AlibcDetailPage(taoBaoClothDetailAPIs.get(0).getTaokeId());
                        AlibcShowParams showParam = new AlibcShowParams(OpenType.H5, false);
                        AlibcTrade.show(getActivity(), detailPage, showParam, taokeParams, null, new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

                            }

                            @Override
                            public void onFailure(int type, String errMsg) {
                            }
                        });
                    }
                }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));
            }
        }

    };
}
