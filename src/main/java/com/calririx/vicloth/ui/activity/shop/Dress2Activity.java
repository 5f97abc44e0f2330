/*
 * Shows a try-on screen for one cloth item: a pager of rendered dressed-figure images with size
 * and price controls, then the item's detail rows and a two-column grid of same-brand items, all
 * in one RecyclerView built from vlayout sub-adapters. onCreate reads the cloth from the intent,
 * and initData requests the dress data, the detail list and the brand suggestions. A successful
 * dress response sets the size range, then loadHair fetches missing hair files, doDress downloads
 * and unzips the body zip for the current size when it is absent, and merge renders one image per
 * body file not ending in quan_5.png on a computation thread. Each rendered path is stored in
 * mDressViewUrls at its page index, and a delayed Handler message rebuilds every pager page.
 * Picking a size or a suggested cloth runs this chain again; mDressAPI, mCurrentSize, mPagePos and
 * mDressViewUrls are shared by these steps and by the adapters.
 */
package com.calririx.vicloth.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewHolder;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.FileDownloadRetrofit;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.component.WaitingDialogManager;
import com.calririx.vicloth.databinding.ActivityDress2Binding;
import com.calririx.vicloth.databinding.ItemDressBinding;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.domain.DressAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.BitmapUtils;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.support.utils.ZipUtils;
import com.calririx.vicloth.ui.activity.PrinterActivity;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.dialog.TaobaoDetailDialog;
import com.calririx.vicloth.ui.dialog.callback.IHairChooseCallback;
import com.calririx.vicloth.ui.dialog.callback.ITaoBaoDetailCallback;
import com.calririx.vicloth.ui.handler.DressAtHandler;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.model.bo.Dress;
import com.calririx.vicloth.view.scale.PhotoDraweeView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class Dress2Activity extends ViclothBaseActivity implements DressAtHandler {

    private static final String CLOTH_KEY = "cloth";
    ActivityDress2Binding mBinding;
    /**
     * Order in this list fixes the screen order: try-on row, detail header, detail rows,
     * suggestion header, suggestion grid.
     */
    List<DelegateAdapter.Adapter> adapters;
    MySubAdapter detailAdapter;
    /**
     * Handed to detailAdapter by reference, so responses clear and refill this same list and then
     * notify; assigning a new list here would leave the adapter on the old one.
     */
    List<Object> detailList;
    MyHeaderAdapter detailHeaderAdapter;
    List<Object> suggestList;
    MyHeaderAdapter suggestHeaderAdapter;
    MySubAdapter suggestAdapter;
    /**
     * Reused by updateSize, which clears it and refills it with every index from min to max on
     * each call.
     */
    private List<Integer> sizeList;

    String mGender;
    MyDressAdapter dressAdapter;

    private MyPagerAdapter mPagerAdapter;
    /**
     * Page count reported by MyPagerAdapter: 4 after onCreate, then set by merge to the number of
     * rendered body files, at least 1. mDressViewUrls.length is kept at or above it so
     * instantiateItem can index the array by position.
     */
    private int mPageCount = 0;

    /**
     * Format with a one-character prefix before the amount; updatePrice shrinks exactly that first
     * character.
     */
    private static String sPriceFormat = "\uffe5%1$s";
    private String mBestSizeFormat;
    DressAPI mDressAPI;
    /**
     * Size index the body zip and the renders belong to. It is reset to the response's min after
     * each dress request and changed by sizeHandler; doDress uses it for the body directory and
     * buildSizeView marks the matching button.
     */
    int mCurrentSize = 0;
    /**
     * Last selected pager page; doShare shares that page's image, and the try-on row restores the
     * pager and indicator to it when rebound.
     */
    int mPagePos = 0;
    private String mHairId;
    private String mHairRoot;

    /**
     * Each size button carries its size index as its tag. Example: going from size 1 to size 3
     * replaces every occurrence of translateSize(1) in the zip URL with translateSize(3) and then
     * dresses again.
     */
    private View.OnClickListener sizeHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer size = (Integer) v.getTag();
            String zipUrl = mDressAPI.getZipUrl();
            // the zip url currently points at the selected size, swap it for the new one
            String newUrl = zipUrl.replace(DressUtil.getInstance().translateSize(mCurrentSize), DressUtil.getInstance().translateSize(size));

            mDressAPI.setZipUrl(newUrl);
            // Set only after the URL swap above, because the swap has to find the old size's token
            // in the URL. It is also set before updateSize, which marks the button equal to
            // mCurrentSize as selected.
            mCurrentSize = size;
            // min, max and fit are unchanged, since only the URL was swapped; the call just
            // rebuilds the buttons so the selection moves to the new size.
            dressAdapter.updateSize(mDressAPI.getMin(), mDressAPI.getMax(), mDressAPI.getFit());
            waitingDialogManager.show();
            // doDress merges at once if this size's body files are already unpacked, otherwise it
            // downloads the zip first; the dialog is dismissed by the first render result or by a
            // failure path.
            doDress();
        }
    };

    /**
     * Only records the selected page; scroll offsets and state changes are ignored.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mPagePos = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Click handler for the suggestion grid; the clicked view's tag holds its ClothAPI. The cloth
     * must have enable "1" and the same gender as the stored one, otherwise only a toast is shown.
     */
    private ItemOnClickHandler clothHandler = new ItemOnClickHandler() {
        @Override
        public void doItemClick(View v) {
            ClothAPI cloth = (ClothAPI) v.getTag();

            if (cloth.getEnable().equals("1")) {
                if (mGender.equals(cloth.getGender())) {
                    // A new cloth may have fewer pages, so the pager goes back to the first one.
                    mPagePos = 0;
                    dressAdapter.mBinding.viewPager.setCurrentItem(0);
                    dressAdapter.updatePrice(cloth.getPrice(), cloth.getDiscount());

                    // Old paths are cleared so no page shows the previous cloth while the new
                    // renders run; the array keeps its length.
                    for (int i = 0; i < mDressViewUrls.length; i++) {
                        mDressViewUrls[i] = null;
                    }

                    // Replaced before the requests so the detail request and later price, brand,
                    // collect and share actions use the new cloth.
                    mCloth = cloth;
                    waitingDialogManager.show();
                    RetrofitSingleton.getJsonInstance().dress(cloth.getClothId(), UserInfoPreferrence.getInstance(mContext).getUuid())
                            .subscribe(dressAPI -> {
                                if (dressAPI.getStatusCode().equals("200")) {
                                    mDressAPI = dressAPI;
                                    mCurrentSize = mDressAPI.getMin();
                                    // Brings the try-on row back into view, since the clicked item
                                    // sits lower in the list.
                                    mBinding.recycler.scrollToPosition(0);
                                    dressAdapter.updateSize(dressAPI.getMin(), dressAPI.getMax(), dressAPI.getFit());
                                    loadHair();
                                } else {
                                    waitingDialogManager.dismiss();
                                    Toast.makeText(mContext, "\u6ca1\u6709\u53ef\u4ee5\u8bd5\u7a7f\u7684\u5c3a\u7801", Toast.LENGTH_SHORT).show();
                                }
                            }, throwable -> {
                                waitingDialogManager.dismiss();
                                NetWorkErrorManager.managerError(throwable, mContext);
                            });

                    // Only the detail rows are refreshed; the suggestion grid keeps the items
                    // loaded in initData for the first cloth's brand.
                    RetrofitSingleton.getJsonInstance().shopClothDetail(mCloth.getClothId())
                            .subscribe(clothAPIs -> {
                                if (clothAPIs != null) {
                                    detailList.clear();
                                    detailList.addAll(clothAPIs);
                                    detailAdapter.notifyDataSetChanged();
                                }
                            }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));
                } else {
                    Toast.makeText(mContext, R.string.choose_correct_gender, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, R.string.can_not_dress, Toast.LENGTH_SHORT).show();
            }


        }
    };

    /**
     * With getItemPosition returning POSITION_NONE, this notify destroys and recreates every page,
     * so each one picks up its current path; the indicator is then reset to mPagePos.
     */
    private void notifyPageDataChange() {
        mPagerAdapter.notifyDataSetChanged();
        dressAdapter.updateIndicator();
    }

    /**
     * Created with the thread's looper while the activity is built, so dispatchMessage runs on the
     * main thread. Any message triggers a page refresh, whatever its what value.
     */
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            notifyPageDataChange();
        }
    };

    /**
     * The caller has to add the cloth under the key "cloth"; onCreate reads it and initData uses
     * it straight away.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), Dress2Activity.class);

    }

    ClothAPI mCloth;
    WaitingDialogManager waitingDialogManager;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's click bindings call the DressAtHandler methods of this activity.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dress2);
        mBinding.setHandler(this);
        mContext = this;
        mCloth = getIntent().getParcelableExtra(CLOTH_KEY);
        mHairId = BasicInfoPreference.getInstance(mContext).getHairId();
        mGender = BasicInfoPreference.getInstance(mContext).getGender();
        // Directory where downloaded hair files are written by loadHair(String).
        mHairRoot = DressUtil.getInstance().getHairRoot();
        // One slot per page, read by the pager directly by page index. merge adds slots when a
        // cloth has more than four pages.
        mDressViewUrls = new String[4];
        mPageCount = mDressViewUrls.length;
        waitingDialogManager = new WaitingDialogManager(this);
        mBestSizeFormat = getString(R.string.best_size);
        // initView has to run first, because the response callbacks started in initData write into
        // the lists and adapters it creates.
        initView();
        initData();
    }

    /**
     * Three independent requests. The waiting dialog covers only the dress request; failures of
     * the detail or suggestion request are only reported through NetWorkErrorManager.
     */
    private void initData() {
        waitingDialogManager.show();
        RetrofitSingleton.getJsonInstance().dress(mCloth.getClothId(), UserInfoPreferrence.getInstance(mContext).getUuid())
                .subscribe(dressAPI -> {
                    // Any status other than "200" leaves mDressAPI as it was (null on first load),
                    // so doCollect shows its toast and a hair change does not reload.
                    if (dressAPI.getStatusCode().equals("200")) {
                        mDressAPI = dressAPI;
                        mCurrentSize = mDressAPI.getMin();
                        dressAdapter.updateSize(dressAPI.getMin(), dressAPI.getMax(), dressAPI.getFit());
                        loadHair();
                    } else {
                        waitingDialogManager.dismiss();
                        Toast.makeText(mContext, "\u6ca1\u6709\u53ef\u4ee5\u8bd5\u7a7f\u7684\u5c3a\u7801", Toast.LENGTH_SHORT).show();
                    }

                }, throwable -> {
                    waitingDialogManager.dismiss();
                    NetWorkErrorManager.managerError(throwable, mContext);
                });


        RetrofitSingleton.getJsonInstance().shopClothDetail(mCloth.getClothId())
                .subscribe(clothAPIs -> {
                    if (clothAPIs != null) {
                        detailList.clear();
                        detailList.addAll(clothAPIs);
                        detailAdapter.notifyDataSetChanged();
                    }
                }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));


        // Suggestions come from the cloth's brandId and are loaded only here.
        RetrofitSingleton.getJsonInstance().loadShopClothByBrand(mCloth.getBrandId())
                .subscribe(clothAPIs -> {
                    if (clothAPIs != null) {
                        suggestList.clear();
                        suggestList.addAll(clothAPIs);
                        suggestAdapter.notifyDataSetChanged();
                    }
                }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));
    }

    /**
     * For each body file not ending in quan_5.png, the fourth "_"-separated part of its name
     * (split index 3) goes to checkHairMissing, which puts a hair file name into buffer when it
     * returns true. Example: "a_b_c_d_e.png" passes "d". A name with fewer than four parts makes
     * split index 3 throw. doDress then runs once per such file, either directly or after the hair
     * download.
     */
    final void loadHair() {
        for (String file : mDressAPI.getBody()) {
            if (!file.endsWith("quan_5.png")) {
                StringBuffer buffer = new StringBuffer();
                if (DressUtil.getInstance().checkHairMissing(buffer, file.split("_")[3], mGender, mHairId, 1)) {
                    loadHair(buffer.toString());
                } else {
                    doDress();
                }
            }
        }
    }

    /**
     * The response is saved in mHairRoot under the same name. doDress runs after success, an empty
     * body or a failure alike, so the figure is still dressed when no hair file arrives.
     */
    private void loadHair(final String hairname) {
        FileDownloadRetrofit.getInstance().downloadFile("/Hair/" + hairname).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), mHairRoot,
                            hairname);
                }
                doDress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                doDress();
            }
        });
    }

    /**
     * Set by each doDress and read again by that call's download callback for the zip and unzip
     * target.
     */
    private String bodyPath;

    private void doDress() {
        bodyPath = DressUtil.getInstance().getBodyPath(mCurrentSize);
        // The first body file existing in the size's directory counts as the zip being unpacked
        // already; an empty body list makes get(0) throw.
        File file = new File(bodyPath, mDressAPI.getBody().get(0));
        if (file.exists()) {
            merge();
        } else {
            // The zip URL carries the size token swapped by sizeHandler; the zip is written into
            // bodyPath under getZipName and unpacked into the same directory before merge runs.
            FileDownloadRetrofit.getInstance().downloadFile(mDressAPI.getZipUrl()).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        String path = ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), bodyPath,
                                mDressAPI.getZipName());
                        try {
                            ZipUtils.unZipFolder(path, bodyPath);
                            merge();
                        } catch (Exception e) {
                            // An unzip failure only logs and closes the dialog, with no message to
                            // the user; a null body closes the dialog silently as well.
                            e.printStackTrace();
                            waitingDialogManager.dismiss();
                        }
                    } else {
                        waitingDialogManager.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    waitingDialogManager.dismiss();
                    NetWorkErrorManager.managerError(t, mContext);
                }
            });
        }

    }

    /**
     * Sets the page count and grows the slot array before any render starts, so the pager already
     * shows the right number of pages. Example: five body files with one ending in quan_5.png give
     * pageCount 4 and renders for pages 0 to 3; no usable file gives one blank page.
     */
    private void merge() {
        MobclickAgent.onEvent(mContext,"dress");
        int pageCount = 0;
        for (int i = 0; i < mDressAPI.getBody().size(); i++) {
            if (!mDressAPI.getBody().get(i).endsWith("quan_5.png")) {
                pageCount++;
            }
        }
        if(pageCount <= 0){
            mPageCount = 1;
        }else{
            mPageCount = pageCount;
        }
        if (mDressViewUrls.length < mPageCount) {
            // Only grows: after a 6-page cloth the array stays at 6 for a later 2-page cloth, and
            // getCount hides the extra slots. copyOf keeps the present paths and fills new slots
            // with null.
            mDressViewUrls = Arrays.copyOf(mDressViewUrls, mPageCount);
        }
        notifyPageDataChange();
        int page = 0;
        for (int i = 0; i < mDressAPI.getBody().size(); i++) {
            if (!mDressAPI.getBody().get(i).endsWith("quan_5.png")) {
                String data = mDressAPI.getBody().get(i) + ".txt";
                // pos is the page index: skipped files take no page.
                buildMergeFlowables(mDressAPI.getBody().get(i), data, mCurrentSize, mHairId, mGender, page++);
            }
        }
    }

    /**
     * DressUtil.doDress runs on a computation thread and its result arrives on the main thread;
     * min receives mCurrentSize. Renders finish in any order, and each writes only its own slot.
     */
    private void buildMergeFlowables(String file, String data, int min, String hairId, String gender, int pos) {
        Flowable.create((FlowableOnSubscribe<Dress>) emitter -> {
            Dress dress = DressUtil.getInstance().doDress(file, data, min, hairId, gender, pos);
            emitter.onNext(dress);
        }, BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(dress -> {
                    // A pos of -1 means no image: no slot is written and no refresh is posted.
                    if (dress.getPos() != -1) {
                        mDressViewUrls[dress.getPos()] = dress.getFile();
                        // Each stored image posts its own refresh, 500 ms later.
                        handler.sendEmptyMessageDelayed(1, 500);
                    }

                    // Every result, and every error, closes the dialog, so the first finished
                    // render closes it while others may still run.
                    waitingDialogManager.dismiss();
                }, throwable -> {
                    throwable.printStackTrace();
                    waitingDialogManager.dismiss();
                });
    }

    /**
     * Local file paths of the rendered images, indexed by page; a null or empty entry gives a
     * blank page.
     */
    String[] mDressViewUrls;

    private void initView() {
        detailList = new ArrayList<>();
        suggestList = new ArrayList<>();
        sizeList = new ArrayList<>();
        mPagerAdapter = new MyPagerAdapter();
        adapters = new LinkedList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mBinding.recycler.setLayoutManager(layoutManager);
        // The false flag tells DelegateAdapter that the sub-adapters do not share item types, so
        // each keeps its own view types.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        mBinding.recycler.setAdapter(delegateAdapter);
        dressAdapter = new MyDressAdapter(this, new LinearLayoutHelper(), R.layout.item_dress);
        adapters.add(dressAdapter);
        detailHeaderAdapter = new MyHeaderAdapter(this, new SingleLayoutHelper(), R.layout.item_dress_detail_head);
        adapters.add(detailHeaderAdapter);
        detailAdapter = new MySubAdapter(this, new LinearLayoutHelper(), detailList, R.layout.item_dress_detail_body, null);
        adapters.add(detailAdapter);
        suggestHeaderAdapter = new MyHeaderAdapter(this, new SingleLayoutHelper(), R.layout.item_dress_recommend_head);
        adapters.add(suggestHeaderAdapter);
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        // With auto-expand off, a lone item in the last row keeps one column's width instead of
        // filling the row.
        gridLayoutHelper.setAutoExpand(false);
        suggestAdapter = new MySubAdapter(this, gridLayoutHelper, suggestList, R.layout.item_shop_cloth, clothHandler);
        adapters.add(suggestAdapter);

        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Button label for a size index. Example: 2 gives "M"; -1 shares the XS label and 6 shares
     * XXL; any other value gives a single space. The best-size text uses DressUtil.translateSize
     * instead.
     */
    private String analysisSize(int size) {
        String s = " ";
        switch (size) {
            case 0:
                s = "XS";
                break;
            case 1:
                s = "S";
                break;
            case 2:
                s = "M";
                break;
            case 3:
                s = "L";
                break;
            case 4:
                s = "XL";
                break;
            case 5:
                s = "XXL";
                break;
            case -1:
                s = "XS";
                break;
            case 6:
                s = "XXL";
                break;
        }
        return s;
    }

    @Override
    public void doBack(View v) {
        onBackPressed();
    }

    @Override
    public void loginBrand(View v) {
        Intent intent = BrandActivity.newIntent();
        // Uses the current cloth's brand, which is the clicked item's brand after a suggestion was
        // picked.
        intent.putExtra("brandId", mCloth.getBrandId());
        startActivity(intent);
    }

    @Override
    public void doCollect(View v) {
        // Needs dress data and a full-angle string longer than 3 characters; otherwise a long
        // toast is shown. The cloth id goes to PrinterActivity under "roleId".
        String motion = mDressAPI == null ? null : mDressAPI.getFullAnge();
        if (!TextUtils.isEmpty(motion) && motion.length() > 3) {
            Intent intent = PrinterActivity.newIntent();
            intent.putExtra("gender", mCloth.getGender());
            intent.putExtra("roleId", mCloth.getClothId());
            intent.putExtra("motion", motion);
            intent.putExtra("zip", mDressAPI.getZipUrl());
            // Passes the selected size, the one the zip URL points at.
            intent.putExtra("size", mCurrentSize);
            startActivity(intent);

        } else {
            Toast.makeText(mContext, "\u6682\u65e0\u5168\u606f\u8bd5\u7a7f", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void doShare(View v) {
        // Shares the image of the page now selected; an empty slot or a file that no longer exists
        // gives a toast instead.
        String url = mDressViewUrls[mPagePos];
        File file = TextUtils.isEmpty(url) ? null : new File(url);
        if (file != null && file.exists()) {
            MobclickAgent.onEvent(mContext,"share");

            try (InputStream bgStream = mContext.getAssets().open("share_bg.png");
                 InputStream qrStream = mContext.getAssets().open("qr_code.png")) {
                // copy with true gives a mutable ARGB_8888 bitmap; both asset streams are closed
                // by try-with-resources, and an IOException is only logged.
                Bitmap bg = BitmapFactory.decodeStream(bgStream).copy(Bitmap.Config.ARGB_8888, true);
                Bitmap QR = BitmapFactory.decodeStream(qrStream);
                Bitmap cloth = BitmapFactory.decodeFile(file.getAbsolutePath());

                Bitmap overlay = BitmapUtils.overlay(bg, cloth);
                Bitmap dst = BitmapUtils.createWatermarkRightBottom(overlay, QR, PxUtils.Px2Dp(mContext, 10), PxUtils.Px2Dp(mContext, 10));

                // The share image keeps the render's file name, so sharing the same render again
                // writes to the same path.
                File shareFile = new File(DressUtil.getInstance().getSharePath(), file.getName());
                BitmapUtils.saveBitmap(dst, shareFile.getAbsolutePath());
                // Written twice to one path, first by saveBitmap and then by compressAndGenImage
                // at quality 100.
                BitmapUtils.compressAndGenImage(dst, shareFile.getAbsolutePath(), 100);

                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setImagePath(shareFile.getAbsolutePath());
                oks.show(mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, R.string.can_not_share, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doShopping(View v) {
        HashMap<String,String> map =new HashMap<String, String>();
        map.put("cloth",mCloth.getClothId());
        map.put("brand",mCloth.getBrandName());
        // Analytics event carrying the cloth id and brand name.
        MobclickAgent.onEvent(mContext,"buy",map);
        TaobaoDetailDialog dialog = new TaobaoDetailDialog(this, mCloth.getClothId(), taoBaoCallback);
        dialog.setCancelable(true);

        //设置对话框显示的位置
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Full real display width; with bottom gravity, lp.y raises the dialog 50dp above the
        // bottom edge.
        lp.width = dm.widthPixels;
        lp.y = PxUtils.Dp2Px(mContext, 50);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Gets an item id from the detail dialog and opens that item's detail page as H5 through the
     * trade SDK; the success and failure callbacks are empty, so the outcome is not handled here.
     */
    ITaoBaoDetailCallback taoBaoCallback = taokeId -> {
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
        AlibcBasePage alibcBasePage = new AlibcDetailPage(taokeId);
        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);
        AlibcTrade.show(Dress2Activity.this, alibcBasePage, alibcShowParams, alibcTaokeParams, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });

    };

    @Override
    public void hair(View v) {
        // The dialog gets the current gender and hair id; with right gravity, lp.x below sets the
        // gap from the right edge.
        HairChooseDialog dialog = new HairChooseDialog(this, mGender, hairChooseCallback, mHairId);
        dialog.setCancelable(true);

        //设置对话框显示的位置
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        //设置对话框坐标
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = PxUtils.Dp2Px(mContext, 20);//设置x坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    IHairChooseCallback hairChooseCallback = new IHairChooseCallback() {
        @Override
        public void OnHairSelect(String hairId) {

            // An empty id is ignored. Otherwise the choice is saved and, once the dress data is
            // there, the hair is reloaded, which dresses the figure again.
            if (!TextUtils.isEmpty(hairId)) {
                BasicInfoPreference.getInstance(mContext).setHairId(hairId);
                mHairId = hairId;
                if (mDressAPI != null) {
                    loadHair();
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the trade SDK used by taoBaoCallback when the activity goes away.
        AlibcTradeSDK.destory();
    }

    /**
     * Single-row header that only inflates its layout; nothing is bound to it.
     */
    class MyHeaderAdapter extends DelegateAdapter.Adapter<BaseRecyclerViewHolder> {

        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int mLayoutId;


        public MyHeaderAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
            this.mContext = context;
            this.mLayoutHelper = layoutHelper;
            this.mLayoutId = layoutId;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    /**
     * Binds each element of a list shared with the activity; the count follows the list, which the
     * activity mutates before calling notifyDataSetChanged.
     */
    class MySubAdapter extends DelegateAdapter.Adapter<BaseRecyclerViewHolder> {

        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private List<Object> mDatas;
        private int mLayoutId;
        private ItemOnClickHandler mHandler;

        public MySubAdapter(Context context, LayoutHelper layoutHelper, List<Object> datas, int layoutId, ItemOnClickHandler handler) {
            this.mContext = context;
            this.mLayoutHelper = layoutHelper;
            this.mDatas = datas;
            this.mLayoutId = layoutId;
            this.mHandler = handler;

        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            ViewDataBinding binding = holder.getBinding();
            // binding variable ids for the item model and the click handler
            binding.setVariable(BR.data, mDatas.get(position));
            // The detail list has no click handler, so BR.handler is left unset for its rows.
            if (mHandler != null) {
                binding.setVariable(BR.handler, mHandler);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }


    /**
     * The single try-on row. mBinding is the binding of the last created or bound holder, and
     * updateSize and updatePrice write to it, so they need that row to exist.
     */
    class MyDressAdapter extends DelegateAdapter.Adapter<BaseRecyclerViewHolder> {

        ItemDressBinding mBinding;
        private Context mContext;
        private LayoutHelper mLayoutHelper;
        private int mLayoutId;

        public MyDressAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
            this.mContext = context;
            this.mLayoutHelper = layoutHelper;
            this.mLayoutId = layoutId;
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return mLayoutHelper;
        }

        /**
         * The pager is wired only when the holder is created, so the page listener and pager
         * adapter are attached once per holder, and the indicator follows that pager.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext), mLayoutId, parent, false));
            mBinding = (ItemDressBinding) holder.getBinding();
            mBinding.viewPager.addOnPageChangeListener(pageChangeListener);
            mBinding.viewPager.setAdapter(mPagerAdapter);
            mBinding.indicator.setViewPager(mBinding.viewPager);
            return holder;
        }

        /**
         * A rebind rebuilds the row from activity state: pager page, indicator, size buttons and
         * price. When mDressAPI is null the size column stays empty.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            mBinding = (ItemDressBinding) holder.getBinding();
            mBinding.setHandler(Dress2Activity.this);
            mBinding.viewPager.setCurrentItem(mPagePos);
            mBinding.indicator.trigger(mPagePos, 0.0f);
            mBinding.size.removeAllViews();
            if (mDressAPI != null) {
                updateSize(mDressAPI.getMin(), mDressAPI.getMax(), mDressAPI.getFit());
            }
            if (mCloth != null) {
                updatePrice(mCloth.getPrice(), mCloth.getDiscount());
            }

        }

        @Override
        public int getItemCount() {
            return 1;
        }

        /**
         * Fit 1 shows the best-size label with translateSize(min) and the high score; any other
         * value shows the mismatch text. Example: min 1, max 3 gives buttons S, M and L, with the
         * one equal to mCurrentSize selected; min above max gives none.
         */
        final void updateSize(int min, int max, int fit) {
           if(fit != 1){
               mBinding.bestSzie.setBackgroundResource(R.mipmap.ic_cloth_size_wrong);
               mBinding.bestSzie.setText(R.string.size_not_match);
               mBinding.dressScore.setText(R.string.dress_score_low);
           }else{
               mBinding.dressScore.setText(R.string.dress_score_high);
               mBinding.bestSzie.setBackgroundResource(R.mipmap.ic_cloth_size_ok);
               mBinding.bestSzie.setText(String.format(mBestSizeFormat, DressUtil.getInstance().translateSize(min)));
           }
            sizeList.clear();
            for (int i = min; i <= max; i++) {
                sizeList.add(i);
            }

            mBinding.size.removeAllViews();
            for (int size : sizeList) {
                mBinding.size.addView(buildSizeView(size));
            }
        }

        /**
         * The discount value is shown as the main price and the original price is struck through.
         * String.valueOf on a float gives text such as "199.0". setFlags replaces all paint flags
         * with strike-through and anti-aliasing.
         */
        public void updatePrice(float price, float discount) {
            Spannable sp = new SpannableString(String.format(sPriceFormat, String.valueOf(discount)));
            sp.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.mBinding.discount.setText(sp);

            Spannable sp2 = new SpannableString(String.format(sPriceFormat, String.valueOf(price)));
            sp2.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.mBinding.price.setText(sp2);
            this.mBinding.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * A 30dp square with a 10dp bottom margin; the tag holds the size index that sizeHandler
         * reads back. setSelected marks the current size, and its look depends on size_view_bg.
         */
        private TextView buildSizeView(int size) {
            TextView textView = new TextView(mContext);
            textView.setBackgroundResource(R.drawable.size_view_bg);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(PxUtils.Dp2Px(mContext, 30), PxUtils.Dp2Px(mContext, 30));
            param.setMargins(0, 0, 0, PxUtils.Dp2Px(mContext, 10));
            textView.setLayoutParams(param);
            textView.setOnClickListener(sizeHandler);
            textView.setText(analysisSize(size));
            textView.setGravity(Gravity.CENTER);
            textView.setTag(size);
            textView.setTextColor(Color.WHITE);
            if (size == mCurrentSize) {
                textView.setSelected(true);
            }
            return textView;
        }

        /**
         * mBinding is null until the try-on row's holder exists, and a page refresh can come
         * before that.
         */
        public void updateIndicator() {
            if (mBinding != null)
                mBinding.indicator.reset(mPagePos);
        }
    }

    /**
     * Pages are the rendered images; getItemPosition returns POSITION_NONE so each notify rebuilds
     * all pages from mDressViewUrls.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
            // An empty slot returns a view that is never added to the container, so that page
            // stays blank until a later refresh.
            if (!TextUtils.isEmpty(mDressViewUrls[position])){
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setUri(Uri.fromFile(new File(mDressViewUrls[position])));
                controller.setOldController(photoDraweeView.getController());
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        if (imageInfo != null) {
                            // Hands the decoded image size to the view once the final image is
                            // set.
                            photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                });
                photoDraweeView.setController(controller.build());

                try {
                    container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return photoDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }
}
