/*
 * Shows the shop home page: one request fetches banner, today and hot data, which are copied into
 * three collections that the banner, a horizontal list and a vertical list read from. Each refresh
 * notifies both adapters and restarts the banner, and when the isFirst preference is set a guide
 * overlay is posted 500 ms later through a handler. Taps on clothes pass a login and profile
 * check, then an enable check and a stored-gender check, before the dressing screen opens. Banner
 * taps and hot-list heads open the brand screen. Banner autoplay follows onStart/onStop, and page
 * analytics follow onResume/onPause.
 */
package com.calririx.vicloth.ui.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewHolder;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.TaobaoIM;
import com.calririx.vicloth.databinding.FragmentShopHomeBinding;
import com.calririx.vicloth.databinding.ItemHotBodyBinding;
import com.calririx.vicloth.databinding.ItemHotBodyGalleryBinding;
import com.calririx.vicloth.databinding.ItemTodayBinding;
import com.calririx.vicloth.domain.BannerAPI;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.domain.HotAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.ui.activity.HumanDataActivity;
import com.calririx.vicloth.ui.activity.QRCodeActivity;
import com.calririx.vicloth.ui.activity.shop.BrandActivity;
import com.calririx.vicloth.ui.activity.shop.Dress2Activity;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.handler.ShopHomeFtHandler;
import com.calririx.vicloth.ui.login.CameraGuideActivity;
import com.calririx.vicloth.ui.login.CreateRoleGuideActivity;
import com.calririx.vicloth.ui.login.LoginActivity;
import com.calririx.vicloth.view.HighLight;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ShopHomeFragment extends ShopBaseFragment implements ShopHomeFtHandler {
    private FragmentShopHomeBinding mBinding;
    private Context mContext;
    List<Object> bannerAPIs;
    /**
     * Created once in onCreate and afterwards only cleared and refilled, because the today adapter
     * keeps this same list reference; assigning a new list would leave it showing the old items.
     */
    List<Object> todayAPIs;
    /**
     * Flattened hot data: for the n-th HotAPI, key 2n holds its head and key 2n+1 its cloth list.
     * Two HotAPIs give 0 head, 1 cloth, 2 head, 3 cloth, so four rows.
     */
    Map<Integer, Object> hotAPIs;
    private HotRecyclerAdapter hotRecyclerAdapter;
    private TodayRecyclerAdapter todayRecyclerAdapter;
    /**
     * Read from preferences once in onCreate; both item handlers compare it with the cloth's
     * gender, so a gender saved later is not seen here until the fragment is created again.
     */
    private String mGender;
    /**
     * The tapped view's tag carries the ClothAPI. Dress2Activity opens with it as the "cloth"
     * extra only when checkLogin passes, enable is "1" and the cloth gender equals mGender;
     * otherwise one of two toasts shows. When checkLogin fails nothing more happens, since it has
     * already started another screen.
     */
    ItemOnClickHandler todayHandler = view -> {
        if (checkLogin()) {
            ClothAPI cloth = (ClothAPI) view.getTag();
            if (cloth.getEnable().equals("1")) {
                if (mGender.equals(cloth.getGender())) {
                    Intent intent = Dress2Activity.newIntent();
                    intent.putExtra("cloth", cloth);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, R.string.choose_correct_gender, Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(mContext, R.string.can_not_dress, Toast.LENGTH_SHORT).show();
            }
        }

    };
    /**
     * Shared by head rows, body rows and gallery items, so it branches on the tag's type. A
     * ClothAPI goes through the same checks as todayHandler. A HotAPI.Head opens BrandActivity
     * with the head's getLogo() value as "brandId". Any other tag does nothing.
     */
    ItemOnClickHandler hotHandler = view -> {
        Object data = view.getTag();
        if (data instanceof ClothAPI) {
            if(checkLogin()){
                ClothAPI cloth = (ClothAPI) data;
                if (cloth.getEnable().equals("1")) {
                    if(mGender.equals(cloth.getGender())){
                        Intent intent = Dress2Activity.newIntent();
                        intent.putExtra("cloth", cloth);
                        startActivity(intent);
                    }else{
                        Toast.makeText(mContext, R.string.choose_correct_gender, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(mContext, R.string.can_not_dress, Toast.LENGTH_SHORT).show();
                }
            }

        } else if (data instanceof HotAPI.Head) {
            Intent intent = BrandActivity.newIntent();
            HotAPI.Head head = (HotAPI.Head) data;
            intent.putExtra("brandId", head.getLogo());
            startActivity(intent);
        }

    };
    /**
     * Attached to every banner image by FrescoImageLoader, which also stores that image's
     * BannerAPI as the view tag read here.
     */
    View.OnClickListener bannerListener = view -> {
        BannerAPI bannerAPI = (BannerAPI) view.getTag();
        Intent intent = BrandActivity.newIntent();
        intent.putExtra("brandId", bannerAPI.getBrandId());
        startActivity(intent);
    };

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread constructing the
     * fragment; this lets the timer thread get addHighLightView run there. Only message 1 does
     * anything.
     */
    Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what){
                case 1:
                    addHighLightView();
                    break;
            }
        }
    };

    HighLight highLight;
    /**
     * Walks the setup steps in order and opens the first one not yet done: login, a non-empty
     * stored gender, the face flag, then the body flag. Returns true only when all four pass,
     * otherwise false after starting a screen. E.g. logged in, gender set, no face flag:
     * CameraGuideActivity opens and false is returned.
     */
    private boolean checkLogin(){

        UserInfoPreferrence userPrf = UserInfoPreferrence.getInstance(mContext);
        if(userPrf.getLoginInfo()){
            String gender = BasicInfoPreference.getInstance(mContext).getGender();
            if(!TextUtils.isEmpty(gender)){
                if (userPrf.getFaceFlag()) {
                    if (userPrf.getBodyFlag()) {
                           return true;
                    } else {
                        mContext.startActivity(HumanDataActivity.newIntent());
                    }
                } else {
                    mContext.startActivity(CameraGuideActivity.newIntent());
                }
            }else{
                mContext.startActivity(CreateRoleGuideActivity.newIntent());
            }
        } else {
            mContext.startActivity(LoginActivity.newIntent());
        }
        return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity; checkLogin, the toasts and HotRecyclerAdapter's inflaters use it.
        mContext = getActivity();
        bannerAPIs = new ArrayList<>();
        todayAPIs = new ArrayList<>();
        hotAPIs = new HashMap<>();
        mGender = BasicInfoPreference.getInstance(mContext).getGender();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_home, container, false);
        mBinding.setHandler(this);
        // Adapters are built here, before onViewCreated starts the request, so they already exist
        // when notifyDataChange calls them.
        buildLayout();
        return mBinding.getRoot();
    }

    private void buildLayout() {
        todayRecyclerAdapter = new TodayRecyclerAdapter(getContext(), todayAPIs, R.layout.item_today);
        mBinding.todyRecycler.setAdapter(todayRecyclerAdapter);
        mBinding.hotRecycler.setNestedScrollingEnabled(false);
        // Takes no list; it reads the fragment's hotAPIs on every call.
        hotRecyclerAdapter = new HotRecyclerAdapter();
        mBinding.todyRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.hotRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mBinding.hotRecycler.setAdapter(hotRecyclerAdapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getHomepage();
        //初始化引导蒙版
        highLight = new HighLight(getActivity());//蒙板
    }
    private void addHighLightView() {

        // Anchors the overlay to the root view and highlights the today list with 20 dp corners,
        // adding try_on_guide_layout, whose top margin is set to the bottomMargin passed to
        // getPos. The click callback is empty. After show, setHasLogin is stored.
        highLight.anchor(mBinding.root)
                .setShadow(true)
                .setIsNeedBorder(false)
                .setRadius(PxUtils.Dp2Px(mContext,20))
                .addHighLight(mBinding.todyRecycler, R.layout.try_on_guide_layout, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.topMargin = bottomMargin;
                    }

                })
                .setOnClickCallback(new HighLight.OnClickCallback() {
                    @Override
                    public void onClick() {
                    }
                });
        highLight.show();
        BasicInfoPreference.getInstance(mContext).setHasLogin();
    }
    private void getHomepage() {
        // On status code "200" the three collections are rebuilt and the views refreshed; any
        // other status code leaves the previous data on screen, and errors go to
        // NetWorkErrorManager.
        RetrofitSingleton.getJsonInstance().shopHomePage()
                .subscribe(homePageAPI -> {
                    if (homePageAPI.getStatusCode().equals("200")) {
                        //广告
                        bannerAPIs.clear();
                        for (BannerAPI bannerAPI : homePageAPI.getBanner()) {
                            bannerAPIs.add(bannerAPI);
                        }
                        //近期爆款
                        todayAPIs.clear();
                        todayAPIs.addAll(homePageAPI.getToday());
                        //热门商品
                        hotAPIs.clear();
                        // i advances by two per HotAPI: the head goes at i, the cloth at ++i, then
                        // i++ moves to the next even key.
                        int i = 0;
                        for (HotAPI hotAPI : homePageAPI.getHot()) {
                            hotAPIs.put(i, hotAPI.getHead());
                            hotAPIs.put(++i, hotAPI.getCloth());
                            i++;
                        }

                        notifyDataChange();
                    }
                }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));
    }

    private void notifyDataChange() {

        todayRecyclerAdapter.notifyDataSetChanged();
        hotRecyclerAdapter.notifyDataSetChanged();
        // Runs on every refresh so the banner picks up the refilled bannerAPIs and restarts.
        initBanner();
        // The guide is shown 500 ms after the refresh, and only when isFirst is true. TimerTask
        // runs on a background thread, so it only posts to handler, then ends the timer's thread.
        if(BasicInfoPreference.getInstance(mContext).isFirst()){
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                    timer.cancel();
                }
            },500);
        }

    }

    /**
     * FrescoImageLoader receives each BannerAPI from bannerAPIs as its path object.
     */
    private void initBanner() {
        //设置banner样式
        mBinding.banner.setBannerStyle(1);
        //设置图片加载器
        mBinding.banner.setImageLoader(new FrescoImageLoader());
        //设置图片集合
        mBinding.banner.setImages(bannerAPIs);
        //设置banner动画效果
        mBinding.banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBinding.banner.isAutoPlay(true);
        //设置轮播时间
        mBinding.banner.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        mBinding.banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        mBinding.banner.start();
    }


    @Override
    public void doCustomerService(View v) {
        // Logged-in users get the TaobaoIM chat; others are sent to login.
        if(UserInfoPreferrence.getInstance(mContext).getLoginInfo()){
            TaobaoIM.getInstance().openIM(getActivity());
        }else{
            startActivity(LoginActivity.newIntent());
        }
    }
    @Override
    public void doScan(View v) {
        startActivity(QRCodeActivity.newIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so the two calls form one page visit.
        MobclickAgent.onPageStart("homePage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("homePage");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart comes after onCreateView, so mBinding is set here; autoplay is paused again in
        // onStop.
        mBinding.banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.banner.stopAutoPlay();
    }

    /**
     * Ordinals 0 and 1 are the hot list's view types: even positions get HOT_HEAD, odd ones
     * HOT_BOTY.
     */
    enum Type {
        HOT_HEAD, HOT_BOTY
    }

    /**
     * Banner images come from createImageView as SimpleDraweeView, so setImageURI loads the
     * BannerAPI url through Fresco; the tag and listener make each image open its brand.
     */
    class FrescoImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BannerAPI bannerAPI = (BannerAPI) path;
            Uri uri = Uri.parse(bannerAPI.getUrl());
            imageView.setImageURI(uri);
            imageView.setTag(bannerAPI);
            imageView.setOnClickListener(bannerListener);

        }

        @Override
        public ImageView createImageView(Context context) {
            return new SimpleDraweeView(context);
        }


    }

    /**
     * Binds each element of the shared todayAPIs, cast to ClothAPI, to an item_today row together
     * with todayHandler.
     */
    class TodayRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

        private List<Object> mDataList;
        private Context mContext;
        private int mLayout;

        public TodayRecyclerAdapter(Context context, List<Object> dataList, int layout) {
            this.mContext = context;
            this.mDataList = dataList;
            this.mLayout = layout;
        }


        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayout, parent, false));
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            ClothAPI clothAPI = (ClothAPI) mDataList.get(position);
            ItemTodayBinding binding = (ItemTodayBinding) holder.getBinding();
            binding.setData(clothAPI);
            binding.setHandler(todayHandler);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }


    }

    /**
     * Renders hotAPIs as alternating rows: heads in plain holders and bodies in BodyViewHolder,
     * whose type onBindViewHolder checks to pick the branch.
     */
    class HotRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == Type.HOT_HEAD.ordinal()) {
                return new BaseRecyclerViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_hot_head, parent, false));
            } else {
                return new BodyViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_hot_body, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BodyViewHolder) {
                Object data = hotAPIs.get(position);
                ItemHotBodyBinding binding = (ItemHotBodyBinding) holder.getBinding();
                // Uses the same binding variable ids as the head branch. The bound data here
                // is the cloth list at this odd position.
                binding.setVariable(BR.data, data);
                binding.setVariable(BR.handler, hotHandler);
                //设置imageview
                List<ClothAPI> clothAPIs = (List<ClothAPI>) hotAPIs.get(position);
                // Body holders are recycled, so old gallery views are removed before one
                // item_hot_body_gallery view is inflated per cloth, each wired to hotHandler.
                if (binding.scroller.getChildCount() > 0) {
                    binding.scroller.removeAllViews();
                }
                for (ClothAPI clothAPI : clothAPIs) {
                    ItemHotBodyGalleryBinding galleryBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_hot_body_gallery, binding.scroller, false);
                    galleryBinding.setData(clothAPI);
                    binding.scroller.addView(galleryBinding.getRoot());
                    galleryBinding.setHandler(hotHandler);
                }

            } else {
                HotAPI.Head data = (HotAPI.Head) hotAPIs.get(position);
                ViewDataBinding binding = holder.getBinding();
                // Only the first head has its padding removed, so the list starts flush with the
                // top. A recycled holder of another head gets the layout's 10dp top padding back.
                if (position == 0) {
                    binding.getRoot().setPadding(0, 0, 0, 0);
                } else {
                    binding.getRoot().setPadding(0, PxUtils.Dp2Px(mContext, 10), 0, 0);
                }
                binding.setVariable(BR.data, data);
                binding.setVariable(BR.handler, hotHandler);
            }
        }

        @Override
        public int getItemCount() {
            // getHomepage fills keys 0 to size-1 with no gaps, so every position finds an entry.
            return hotAPIs.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position % 2 == 0 ? Type.HOT_HEAD.ordinal() : Type.HOT_BOTY.ordinal();
        }

        /**
         * Serves only as a marker so onBindViewHolder can tell body holders from head holders.
         */
        class BodyViewHolder extends BaseRecyclerViewHolder {
            public BodyViewHolder(ViewDataBinding binding) {
                super(binding);
            }
        }
    }
}
