/*
 * Shows one brand's page: a header with the brand's logo, profile and title, then a two-column
 * grid of that brand's clothes, both loaded for the id passed in the "brandId" intent extra.
 * onCreate binds the layout to a Brand model, then initView builds the grid and initData fills the
 * model and the cloths list. The adapter reads both. Tapping a cloth first runs checkLogin.
 * Enabled clothes then open the dress-up screen, and the rest log a "buy" event and open a product
 * detail page through the Alibaba trade SDK.
 */
package com.calririx.vicloth.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewHolder;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.databinding.ActivityBrandBinding;
import com.calririx.vicloth.databinding.ItemBrandHeadBinding;
import com.calririx.vicloth.databinding.ItemShopClothBinding;
import com.calririx.vicloth.domain.BrandAPI;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.RxUtils;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.handler.Backable;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.login.CameraGuideActivity;
import com.calririx.vicloth.ui.login.CreateRoleGuideActivity;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.calririx.vicloth.ui.model.Brand;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandActivity extends ViclothBaseActivity implements Backable {

    private ActivityBrandBinding mBinding;
    private Brand model;
    private List<ClothAPI> cloths;
    private Context mContext;
    private MyRecyclerAdapter mAdapter;
    private String mGender;

    private String mBrandId;

    /**
     * Runs on each cloth tile tap. The tile's view tag must hold its ClothAPI. An enable value of
     * "1" means the cloth can be tried on, and any other value leads to the purchase page instead.
     */
    ItemOnClickHandler clickHandler = (View v) -> {
        if (checkLogin()) {
            ClothAPI cloth = (ClothAPI) v.getTag();
            if (cloth.getEnable().equals("1")) {
                // mGender is read once in onCreate, so a gender changed elsewhere while this
                // activity is alive is not seen here.
                if (mGender.equals(cloth.getGender())) {
                    Intent intent = Dress2Activity.newIntent();
                    intent.putExtra("cloth", cloth);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, R.string.choose_correct_gender, Toast.LENGTH_SHORT).show();
                }
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("cloth", cloth.getClothId());
                map.put("brand", cloth.getBrandName());
                MobclickAgent.onEvent(mContext, "buy", map);
                RetrofitSingleton.getJsonInstance().loadTaoBaoClothDetail(cloth.getClothId())
                        .subscribe(clothAPIs -> {
                            // Only the first result's taoke id is used, and an empty result opens
                            // nothing.
                            if (clothAPIs.size() > 0) {
                                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("mm_000000000_0_0", null, null);
                                AlibcBasePage detailPage = new AlibcDetailPage(clothAPIs.get(0).getTaokeId());
                                AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
                                AlibcTradeCallback callback = new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                        //成功回调
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {

                                    }
                                };
                                // Inside the lambda, this is the enclosing activity, because
                                // lambdas do not bind their own this. The detail page is therefore
                                // opened from BrandActivity.
                                AlibcTrade.show(this, detailPage, showParams, alibcTaokeParams, null, callback);
                            }
                        }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));

            }
        }
    };

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), BrandActivity.class);
    }

    /**
     * Returns true only when the user is logged in, has a gender saved, and has both the face and
     * body flags set. Otherwise it starts the first missing step in this order: login, role
     * creation, camera guide, human data. It then returns false, so the click handler does nothing
     * more.
     */
    private boolean checkLogin() {
        UserInfoPreferrence preference = UserInfoPreferrence.getInstance(mContext);
        if (!preference.getLoginInfo()) { //未登录
            mContext.startActivity(LoginActivity.newIntent());
        } else {
            if (!TextUtils.isEmpty(BasicInfoPreference.getInstance(mContext).getGender())) {
                if (preference.getFaceFlag()) {
                    if (preference.getBodyFlag()) {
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
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new Brand();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_brand);
        mBinding.setModel(model);
        mBinding.setHandler(this);
        // newIntent adds no extras, so callers must put "brandId" on the intent themselves.
        mBrandId = getIntent().getStringExtra("brandId");
        cloths = new ArrayList<>();
        mContext = this;
        // Snapshot of the stored gender, compared against each cloth's gender when it is tapped.
        mGender = BasicInfoPreference.getInstance(mContext).getGender();
        initView();
        initData();
    }

    private void initView() {
        mAdapter = new MyRecyclerAdapter();
        // Two columns. The span lookup below gives the header at position 0 both columns and every
        // cloth one column, so positions 1 and 2 share the first row of clothes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        mBinding.brandRecycler.setLayoutManager(gridLayoutManager);
        mBinding.brandRecycler.setAdapter(mAdapter);
        mBinding.brandRecycler.setNestedScrollingEnabled(false);
    }

    private void initData() {
        // merge emits each response as it arrives, in no fixed order, so the subscriber tells them
        // apart by type. A BrandAPI fills the header fields, and anything else is cast to the
        // cloth list.
        Flowable.merge(RetrofitSingleton.getJsonInstance().loadBrand(mBrandId),
                RetrofitSingleton.getJsonInstance().loadShopClothByBrand(mBrandId))
                .compose(RxUtils.rx2SchedulerHelper())
                .subscribe((Object o) -> {
                    if (o instanceof BrandAPI) {
                        // Setting the model's observable fields updates the header item bound to
                        // the same model, without notifying the adapter.
                        model.url.set(((BrandAPI) o).getLogo());
                        model.profile.set(((BrandAPI) o).getProfile());
                    } else {
                        // Clearing first makes each list response replace the grid's contents
                        // instead of appending to them.
                        cloths.clear();
                        cloths.addAll((List<ClothAPI>) o);
                        mAdapter.notifyDataSetChanged();
                        // The title comes from the first cloth's brand name, not from the
                        // BrandAPI, so a brand with no clothes keeps an empty title.
                        if (!cloths.isEmpty()) {
                            model.title.set(cloths.get(0).getBrandName());
                        }
                    }
                }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));
    }


    @Override
    public void doBack(View view) {
        onBackPressed();
    }

    class MyRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types come from Type ordinals, so HOT_HEAD is 0 and inflates the header layout,
            // while every other type inflates the cloth tile.
            return viewType == Type.HOT_HEAD.ordinal()
                    ? new BaseRecyclerViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_brand_head, parent, false))
                    : new BaseRecyclerViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_shop_cloth, parent, false));

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The header shares the activity's model object, so later changes to url, profile and
            // title reach it directly.
            if (position == 0) {
                ItemBrandHeadBinding binding = (ItemBrandHeadBinding) holder.getBinding();
                binding.setModel(model);
            } else {
                ItemShopClothBinding binding = (ItemShopClothBinding) holder.getBinding();
                binding.setHandler(clickHandler);
                // The header takes position 0, so adapter positions are shifted by one: position 1
                // shows cloths[0], and position 3 shows cloths[2].
                binding.setData(cloths.get(position - 1));
            }

        }

        @Override
        public int getItemCount() {
            // With no clothes the list is empty, header included, so the logo and profile appear
            // only once at least one cloth has loaded. With 3 clothes the count is 4.
            return cloths.size() == 0 ? 0 : cloths.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? Type.HOT_HEAD.ordinal() : Type.HOT_BOTY.ordinal();
        }

    }

    enum Type {
        HOT_HEAD,
        HOT_BOTY
    }
}
