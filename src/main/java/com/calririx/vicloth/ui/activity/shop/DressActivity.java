/*
 * Shows one garment on a try-on screen. It reads the ClothAPI passed under the "cloth" extra and
 * sends three requests: dress data, detail rows and same-brand suggestions. These fill a four-page
 * try-on pager, a size list and a two-column content grid. The dress response drives the rest:
 * updateSize fills the size list, loadHair fetches missing hair assets, and doDress makes sure the
 * body files for the current size are on disk before merge hands each body entry to DressUtil on
 * the computation scheduler. Each finished image path goes into mDressViewUrls, which the pager
 * reads whenever it rebuilds. Picking a size or a hairstyle changes mDressAPI or mHairId and runs
 * doDress again.
 */
package com.calririx.vicloth.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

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
import com.calririx.vicloth.databinding.ActivityDressBinding;
import com.calririx.vicloth.databinding.ItemDressDetailBodyBinding;
import com.calririx.vicloth.databinding.ItemShopClothBinding;
import com.calririx.vicloth.databinding.ItemSizeViewBinding;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.domain.DressAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.BitmapUtils;
import com.calririx.vicloth.support.utils.DressUtil;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.support.utils.ZipUtils;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.dialog.callback.IHairChooseCallback;
import com.calririx.vicloth.ui.handler.DressAtHandler;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.model.bo.Dress;
import com.calririx.vicloth.view.scale.PhotoDraweeView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Try-on screen that is also the layout binding's handler, so its DressAtHandler methods (doBack,
 * loginBrand, doCollect, doShare, doShopping, hair) are reached through the binding set in
 * onCreate.
 */
public class DressActivity extends ViclothBaseActivity implements DressAtHandler {

    /**
     * Intent extra key for the ClothAPI parcelable; onCreate reads it and clothHandler writes it
     * when opening another garment.
     */
    private static final String CLOTH_KEY = "cloth";
    ActivityDressBinding mBinding;
    /**
     * The currency sign must stay the first character, because initView shrinks only index 0; a
     * discount of 99.0 becomes "￥99.0".
     */
    static String sPriceFormat = "￥%1$s";
    /**
     * Detail rows from shopClothDetail, shown in the content grid at positions 1 through
     * detailList.size(), right after the first header.
     */
    List<Object> detailList;
    /**
     * Same-brand suggestions from loadShopClothByBrand, shown after the second header row, two per
     * grid row.
     */
    private List<Object> suggestList;
    MyPagerAdapter mPagerAdapter;
    MyContentAdapter mContentAdapter;
    Context mContext;
    ClothAPI mCloth;
    /**
     * Index of the pager page now selected; doShare uses it to choose which try-on image to share.
     * It starts at 0 and changes only in onPageSelected.
     */
    private int mPagePos = 0;
    WaitingDialogManager waitingDialogManager;
    /**
     * Gender from BasicInfoPreference, passed to hair checks, dress merges and the hair dialog.
     */
    String mGender;
    /**
     * Last successful dress response, or null before it arrives. sizeHandler changes its min and
     * zip URL in place, and doDress and merge read those changed values.
     */
    DressAPI mDressAPI;
    /**
     * One image file path per pager page. A null or empty slot gives an empty page;
     * buildMergeFlowables fills the slots.
     */
    String[] mDressViewUrls;
    /**
     * Pixel step for the synthetic drag in simulationUpScroller, set from 80 dp in onCreate.
     */
    private int slopDistance = 0;
    private MySizeAdapter mSizeAdapter;
    /**
     * Data for MySizeAdapter: one integer per size from the dress response's min to max,
     * inclusive.
     */
    private List<Integer> sizeList;
    /**
     * Format string from R.string.best_size, filled with the translated best size in updateSize.
     */
    private String mBestSizeFormat;

    /**
     * Feeds the content RecyclerView a made-up gesture. It is a down at (300, 100), a move at the
     * same point, then moves 1, 2 and 3 steps of slopDistance lower, then an up at the last point.
     * Each event is sent straight to onTouchEvent, so touch dispatch and interception are skipped.
     * Within this class, only message 1 of handler calls it.
     */
    private void simulationUpScroller() {
        float x = 300f;
        float y = 100f;
        mBinding.content.onTouchEvent(MotionEvent.obtain(SystemClock
                .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        mBinding.content.onTouchEvent(MotionEvent.obtain(SystemClock
                .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        mBinding.content.onTouchEvent(MotionEvent.obtain(SystemClock
                .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + slopDistance, 0));
        mBinding.content.onTouchEvent(MotionEvent.obtain(SystemClock
                .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + slopDistance * 2, 0));
        mBinding.content.onTouchEvent(MotionEvent.obtain(SystemClock
                .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + slopDistance * 3, 0));
        mBinding.content.onTouchEvent(MotionEvent.obtain(SystemClock
                .uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + slopDistance * 3, 0));
    }

    /**
     * Builds an explicit intent from the application context. Callers must add the CLOTH_KEY
     * extra, because onCreate reads mCloth from it.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), DressActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflates activity_dress and keeps the generated binding; every view below is reached
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_dress);

        mBinding.setHandler(this);
        mContext = this;
        // initView and initData read mCloth with no null check, so the extra is required.
        mCloth = getIntent().getParcelableExtra(CLOTH_KEY);
        mHairId = BasicInfoPreference.getInstance(mContext).getHairId();
        mGender = BasicInfoPreference.getInstance(mContext).getGender();
        mHairRoot = DressUtil.getInstance().getHairRoot();
        // Fixed at four pages; MyPagerAdapter.getCount returns this length, and
        // buildMergeFlowables writes into these slots by body index.
        mDressViewUrls = new String[4];
        waitingDialogManager = new WaitingDialogManager(this);
        mBestSizeFormat = getString(R.string.best_size);
        slopDistance = PxUtils.Dp2Px(mContext, 80);
        // initView must run before initData, because the request callbacks fill the lists and
        // adapters that initView creates.
        initView();
        initData();
    }

    /**
     * View types for the content grid. Code compares their ordinal values, and getType maps each
     * adapter position to one of them.
     */
    enum Type {
        DETIAL_HEAD, DETIAL_BOTY,
        RECOMMEND_HEAD, RECOMMEND_BODY
    }

    /**
     * A fit of exactly 1 shows min as the best size, with the OK background and high score; any
     * other fit shows the mismatch text and low score. The list is then rebuilt as every size from
     * min to max inclusive. For example, min 2 and max 4 give rows 2, 3, 4, and min above max
     * gives an empty list.
     */
    final void updateSize(int min, int max, int fit) {
        if (fit != 1) {
            mBinding.bestSzie.setBackgroundResource(R.mipmap.ic_cloth_size_wrong);
            mBinding.bestSzie.setText(R.string.size_not_match);
            mBinding.dressScore.setText(R.string.dress_score_low);
        } else {
            mBinding.dressScore.setText(R.string.dress_score_high);
            mBinding.bestSzie.setBackgroundResource(R.mipmap.ic_cloth_size_ok);
            mBinding.bestSzie.setText(String.format(mBestSizeFormat, DressUtil.getInstance().translateSize(min)));
        }
        // Clearing first keeps a repeated call from adding the range twice.
        sizeList.clear();
        for (int i = min; i <= max; i++) {
            sizeList.add(i);
        }
        mSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Sends three independent requests. Only the dress request shows and dismisses the waiting
     * dialog; detail rows and suggestions both refresh the same content adapter and may arrive in
     * either order.
     */
    private void initData() {
        waitingDialogManager.show();

        RetrofitSingleton.getJsonInstance().dress(mCloth.getClothId(), UserInfoPreferrence.getInstance(mContext).getUuid()).subscribe(dressAPI -> {
            // The status code is compared as the string "200". Any other value shows a toast that
            // no size can be tried on, and skips the size list, hair and merge.
            if (dressAPI.getStatusCode().equals("200")) {
                mDressAPI = dressAPI;
                updateSize(dressAPI.getMin(), dressAPI.getMax(), dressAPI.getFit());
                loadHair();
                doDress();
            } else {
                waitingDialogManager.dismiss();
                Toast.makeText(mContext, "没有可以试穿的尺码", Toast.LENGTH_SHORT).show();
            }

        }, throwable -> {
            waitingDialogManager.dismiss();
            NetWorkErrorManager.managerError(throwable, mContext);
        });
        RetrofitSingleton.getJsonInstance().shopClothDetail(mCloth.getClothId()).subscribe(models -> {
            if (models != null) {
                detailList.clear();
                detailList.addAll(models);
                mContentAdapter.notifyDataSetChanged();
            }
        }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));
        RetrofitSingleton.getJsonInstance().loadShopClothByBrand(mCloth.getBrandId()).subscribe(list -> {
            if (list != null) {
                suggestList.clear();
                suggestList.addAll(list);
                mContentAdapter.notifyDataSetChanged();
            }
        }, throwable -> NetWorkErrorManager.managerError(throwable, mContext));
    }

    /**
     * Goes through every body entry except those ending in "quan_5.png". It takes the fourth
     * underscore-separated field of the name, so a_b_c_d.png gives d.png, and asks DressUtil
     * whether the hair for it is missing. checkHairMissing writes the hair name into the buffer,
     * and each missing one is downloaded. Body names need at least four fields.
     */
    final void loadHair() {
        for (String body : mDressAPI.getBody()) {
            if (!body.endsWith("quan_5.png")) {
                StringBuffer hairName = new StringBuffer();
                boolean hairMissing = DressUtil.getInstance().checkHairMissing(hairName, body.split("_")[3], mGender, mHairId, 1);
                if (hairMissing) {
                    loadHair(hairName.toString());
                }

            }
        }
    }

    /**
     * Downloads "/Hair/" plus the name and writes the body bytes into mHairRoot under that same
     * name. The isWithin check first turns away any name that would resolve outside mHairRoot.
     * Nothing redraws when a download finishes.
     */
    private void loadHair(final String hairname) {
        if (!isWithin(mHairRoot, hairname)) {
            return;
        }
        FileDownloadRetrofit.getInstance().downloadFile("/Hair/" + hairname).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null)
                    ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), mHairRoot, hairname);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Finds the body directory for the current size (mDressAPI min). It treats the presence of the
     * first body file there as a sign that the zip is already unpacked, and merges straight away.
     * Otherwise it downloads the zip URL, writes it into bodyPath, unzips it there, and then
     * merges. The body list must not be empty, because get(0) is read.
     */
    final void doDress() {

        bodyPath = DressUtil.getInstance().getBodyPath(mDressAPI.getMin());
        File checkFile = new File(bodyPath, mDressAPI.getBody().get(0));
        if (checkFile.exists()) {
            merge();
        } else {
            FileDownloadRetrofit.getInstance().downloadFile(mDressAPI.getZipUrl()).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The zip name must resolve inside bodyPath. An empty response or a refused
                    // name dismisses the dialog without merging.
                    if (response.body() != null && isWithin(bodyPath, mDressAPI.getZipName())) {
                        String result = ZipUtils.writeResponseBodyToDisk(response.body().byteStream(), bodyPath, mDressAPI.getZipName());
                        try {
                            ZipUtils.unZipFolder(result, bodyPath);
                            merge();
                        } catch (Exception e) {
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
     * Canonicalizes the base and base/name, and accepts the name only if the target path starts
     * with the root path plus a separator. With base /data/hair, "a.zip" gives /data/hair/a.zip
     * and passes, while "../b" gives /data/b and fails. Naming the base itself also fails. An
     * empty name always fails, and an empty base means the current directory with the name
     * resolved alone. A failure to canonicalize returns false.
     */
    private static boolean isWithin(String base, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        boolean noBase = TextUtils.isEmpty(base);
        try {
            File root = new File(noBase ? "." : base).getCanonicalFile();
            File target = (noBase ? new File(name) : new File(base, name)).getCanonicalFile();
            return target.getPath().startsWith(root.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Logs a "dress" analytics event, then starts one background merge for each body entry that
     * does not end in "quan_5.png". Each merge gets the entry name, that name plus ".txt", the
     * current size, hair id and gender, and the entry's list index as pos.
     */
    private void merge() {
        MobclickAgent.onEvent(mContext, "dress");
        for (int i = 0; i < mDressAPI.getBody().size(); i++) {
            if (!mDressAPI.getBody().get(i).endsWith("quan_5.png")) {
                String body = mDressAPI.getBody().get(i) + ".txt";
                buildMergeFlowables(mDressAPI.getBody().get(i), body, mDressAPI.getMin(), mHairId, mGender, i);
            }
        }
    }

    /**
     * Runs doDress on the computation scheduler and handles the result on the main thread. pos is
     * the body index and is used directly as an index into mDressViewUrls, which has 4 slots. A
     * result with pos -1 is not shown. Each result or error dismisses the waiting dialog, so the
     * dialog closes after the first one that finishes.
     */
    private void buildMergeFlowables(String body, String bodyText, int size, String hair, String gender,
                                    int pos) {
        // Emits a single Dress. An exception thrown by DressUtil.doDress inside create goes to the
        // error callback. subscribeOn sets the computation scheduler for the work wherever it
        // appears in the chain, while observeOn moves the result to the main thread.
        Flowable.<Dress>create(e -> {
            Dress dress = DressUtil.getInstance().doDress(body, bodyText, size, hair, gender, pos);
            e.onNext(dress);
        }, BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(dress -> {
                    if (dress.getPos() != -1) {
                        // A new path needs a pager refresh; because getItemPosition returns
                        // POSITION_NONE, every page is rebuilt, and the indicator is attached
                        // again so it redraws for those pages.
                        mDressViewUrls[dress.getPos()] = dress.getFile();
                        mPagerAdapter.notifyDataSetChanged();
                        mBinding.indicator.setViewPager(mBinding.viewPager);
                    }
                    waitingDialogManager.dismiss();
                }, throwable -> {
                    throwable.printStackTrace();
                    waitingDialogManager.dismiss();
                });
    }

    /**
     * Creates the three lists before the adapters that read them, so getItemCount never meets a
     * null list. The content grid has two spans.
     */
    private void initView() {
        detailList = new ArrayList<>();
        suggestList = new ArrayList<>();
        sizeList = new ArrayList<>();

        mPagerAdapter = new MyPagerAdapter();
        mBinding.viewPager.setAdapter(mPagerAdapter);
        mBinding.indicator.setViewPager(mBinding.viewPager);
        mContentAdapter = new MyContentAdapter();
        mBinding.content.setAdapter(mContentAdapter);
        // Recommendation cards take one span each, and all other rows take both. With 2 detail
        // rows and 3 suggestions, positions 0 to 3 are full width, positions 4 and 5 share a row,
        // and 6 starts the next row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getType(position);
                if (type == Type.RECOMMEND_BODY.ordinal()) {
                    return 1;
                }
                return 2;
            }
        });
        mBinding.content.setLayoutManager(gridLayoutManager);
        mSizeAdapter = new MySizeAdapter();
        mBinding.dressSize.sizeRecycler.setAdapter(mSizeAdapter);
        mBinding.dressSize.sizeRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Only onPageSelected matters here; it keeps mPagePos in step for doShare.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        });
        Spannable discount = new SpannableString(String.format(sPriceFormat, String.valueOf(mCloth.getDiscount())));
        // Shrinks only the first character, the currency sign from sPriceFormat, to 70%.
        discount.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.discount.setText(discount);
        Spannable price = new SpannableString(String.format(sPriceFormat, String.valueOf(mCloth.getPrice())));
        price.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.price.setText(price);
        // setFlags replaces the paint's flags with strike-through plus anti-alias, so the original
        // price shows crossed out.
        mBinding.price.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    public void doBack(View v) {
        onBackPressed();
    }

    @Override
    public void loginBrand(View v) {
        // Opens the brand screen, passing the current garment's brand id under "brandId".
        Intent intent = BrandActivity.newIntent();
        intent.putExtra("brandId", mCloth.getBrandId());
        startActivity(intent);
    }

    /**
     * Only logs a "collect" analytics event, with the cloth id and brand name as attributes.
     */
    @Override
    public void doCollect(View v) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("cloth", mCloth.getClothId());
        map.put("brand", mCloth.getBrandName());
        MobclickAgent.onEvent(mContext, "collect", map);

    }

    /**
     * Shares the image on the current pager page, or shows a toast if that slot is empty or its
     * file is missing. The background asset is copied as mutable ARGB_8888 so the garment image
     * can be drawn onto it. The QR code is then placed at the bottom right, using offsets
     * converted from 10 by Px2Dp. The result is saved, then written again at quality 100 to the
     * same path, and that file is handed to OnekeyShare.
     */
    @Override
    public void doShare(View v) {
        String url = mDressViewUrls[mPagePos];
        File file = TextUtils.isEmpty(url) ? null : new File(url);
        if (file != null && file.exists()) {
            MobclickAgent.onEvent(mContext, "share");
            // try-with-resources closes both asset streams. An IOException from opening or reading
            // them ends the share after printing the stack trace.
            try (InputStream bgStream = mContext.getAssets().open("share_bg.png");
                 InputStream qrStream = mContext.getAssets().open("qr_code.png")) {
                Bitmap SHARE_BG = BitmapFactory.decodeStream(bgStream)
                        .copy(Bitmap.Config.ARGB_8888, true);
                Bitmap QR = BitmapFactory.decodeStream(qrStream);
                Bitmap CLOTH = BitmapFactory.decodeFile(file.getAbsolutePath());
                Bitmap WATERMARK = BitmapUtils.overlay(SHARE_BG, CLOTH);

                Bitmap SHARE_PIC = BitmapUtils.createWatermarkRightBottom(WATERMARK, QR, PxUtils.Px2Dp(mContext,
                        10), PxUtils.Px2Dp(mContext, 10));
                // Uses the same file name as the try-on image, so sharing the same page again
                // overwrites the earlier share image.
                File shareFile = new File(DressUtil.getInstance().getSharePath(), file.getName());
                BitmapUtils.saveBitmap(SHARE_PIC, shareFile.getAbsolutePath());
                BitmapUtils.compressAndGenImage(SHARE_PIC, shareFile.getAbsolutePath(), 100);

                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setImagePath(shareFile.getAbsolutePath());

                // 启动分享GUI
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
        // Logs a "buy" analytics event with the cloth and brand, then opens the garment's link
        // with ACTION_VIEW.
        Map<String, String> map = new HashMap<String, String>();
        map.put("cloth", mCloth.getClothId());
        map.put("brand", mCloth.getBrandName());
        MobclickAgent.onEvent(mContext, "buy", map);
        Uri uri = Uri.parse(mCloth.getLink());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * Maps a grid position to a Type ordinal. Position 0 is the detail header, positions 1 to
     * detailList.size() are details, and the next one is the recommend header; everything after is
     * a recommendation. With 3 details: 0 is the header, 1 to 3 are details, 4 is the recommend
     * header, and 5 onward are suggestions. With no details, position 1 is the recommend header.
     */
    private int getType(int position) {
        if (position == 0) {
            return Type.DETIAL_HEAD.ordinal();
        } else if (position > 0 && position - 1 < detailList.size() && detailList.size() > 0) {
            return Type.DETIAL_BOTY.ordinal();
        } else if (position - 1 == detailList.size() || (detailList.size() == 0 && position == 1)) {
            return Type.RECOMMEND_HEAD.ordinal();
        }

        return Type.RECOMMEND_BODY.ordinal();
    }

    @Override
    public void hair(View v) {
        HairChooseDialog dialog = new HairChooseDialog(this, mGender, hairChooseCallback, mHairId);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = PxUtils.Dp2Px(mContext, 20); // 新位置X坐标
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * The size row now highlighted. onBindViewHolder sets it when a bound row matches mDressAPI
     * min, and sizeHandler moves it on a tap.
     */
    private LinearLayout selectSize;
    /**
     * The tapped row's tag holds its Integer size. Every occurrence of the translated old size in
     * the zip URL is replaced with the translated new size, and min is set to the new size. The
     * highlight moves to the tapped row, and doDress runs again, downloading that size's body zip
     * if its first body file is not on disk yet.
     */
    private ItemOnClickHandler sizeHandler = new ItemOnClickHandler() {
        @Override
        public void doItemClick(View v) {
            Integer size = (Integer)v.getTag();
            String newzipUrl = mDressAPI.getZipUrl();
            newzipUrl = newzipUrl.replace(DressUtil.getInstance().translateSize(mDressAPI.getMin()), DressUtil
                    .getInstance().translateSize(size));
            mDressAPI.setZipUrl(newzipUrl);
            mDressAPI.setMin(size);
            selectSize.setSelected(false);
            selectSize = (LinearLayout)v;
            selectSize.setSelected(true);
            waitingDialogManager.show();
            doDress();
        }
    };
    /**
     * Opens a new try-on screen for the tapped suggestion, whose ClothAPI is the view's tag.
     */
    private ItemOnClickHandler clothHandler = new ItemOnClickHandler() {
        @Override
        public void doItemClick(View v) {
            ClothAPI api = (ClothAPI)v.getTag();
            Intent intent = newIntent();
            intent.putExtra(CLOTH_KEY, api);
            startActivity(intent);
        }
    };

    /**
     * One list holding, in order, the detail header, the details, the recommend header and the
     * suggestions; the count is the sum of both lists plus the two headers.
     */
    class MyContentAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == Type.RECOMMEND_BODY.ordinal()) {
                ItemShopClothBinding itembinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout
                        .item_shop_cloth, parent, false);

                return new BaseRecyclerViewHolder<ItemShopClothBinding>(itembinding);
            } else if (viewType == Type.DETIAL_BOTY.ordinal()) {
                ItemDressDetailBodyBinding itembinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.item_dress_detail_body, parent, false);
                return new BaseRecyclerViewHolder<ItemDressDetailBodyBinding>(itembinding);
            } else if (viewType == Type.DETIAL_HEAD.ordinal()) {
                return new BaseRecyclerViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.item_dress_detail_head, parent, false));
            } else if (viewType == Type.RECOMMEND_HEAD.ordinal()) {
                return new BaseRecyclerViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from
                        (mContext), R.layout.item_dress_recommend_head, parent, false));
            }
            // getType returns only the four Type ordinals handled above.
            return null;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            int viewType = getType(position);

            if (viewType == Type.RECOMMEND_BODY.ordinal()) {
                ItemShopClothBinding binding = (ItemShopClothBinding)holder.getBinding();
                // Skips the two header rows and the detail rows. With 3 details, position 5 maps
                // to suggestList index 0.
                binding.setData((ClothAPI)suggestList.get(position - 2 - detailList.size()));
                binding.setHandler(clothHandler);
            } else if (viewType == Type.DETIAL_BOTY.ordinal()) {
                ItemDressDetailBodyBinding binding = (ItemDressDetailBodyBinding)holder.getBinding();
                // Subtracts the detail header, so position 1 reads detailList index 0.
                binding.setData((ClothAPI)detailList.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            return suggestList.size() + detailList.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getType(position);
        }
    }

    /**
     * Try-on pages backed by mDressViewUrls. Returning POSITION_NONE makes every
     * notifyDataSetChanged destroy and recreate all pages, so new paths appear.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mDressViewUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * A zoomable view is always returned, but it is added to the container only when its slot
         * has a path. The image loads from the local file through Fresco.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
            if (!TextUtils.isEmpty(mDressViewUrls[position])) {
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setUri(Uri.fromFile(new File(mDressViewUrls[position])));
                controller.setOldController(photoDraweeView.getController());
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable
                            animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (imageInfo != null) {
                            // Passes the decoded width and height to the zoom view once the final
                            // image is set.
                            photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                });
                photoDraweeView.setController(controller.build());
                try {
                    container.addView(photoDraweeView, LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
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

    /**
     * Rows for sizes from min to max, each bound with its size value and the shared sizeHandler.
     */
    class MySizeAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemSizeViewBinding itembinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout
                    .item_size_view, parent, false);
            return new BaseRecyclerViewHolder<ItemSizeViewBinding>(itembinding);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            ItemSizeViewBinding binding = (ItemSizeViewBinding)holder.getBinding();
            Integer size = sizeList.get(position);
            if (mDressAPI != null && size == mDressAPI.getMin()) {
                binding.sizeItem.setSelected(true);
                // Records the row showing the current size, so sizeHandler can clear its selection
                // on the next tap.
                selectSize = binding.sizeItem;
            } else {
                binding.sizeItem.setSelected(false);
            }
            // binding variable ids for the size value and the click handler
            binding.setVariable(BR.data, size);
            binding.setVariable(BR.handler, sizeHandler);
        }

        @Override
        public int getItemCount() {
            return sizeList.size();
        }
    }

    /**
     * Current hairstyle id: read from preferences in onCreate and replaced by the hair dialog
     * callback.
     */
    private String mHairId;
    /**
     * Directory where hair downloads are written; loadHair(String) refuses names that resolve
     * outside it.
     */
    private String mHairRoot;
    /**
     * Body directory for the current size. doDress sets it, and its download callback writes and
     * unzips there.
     */
    private String bodyPath;

    /**
     * Ignores an empty id. Otherwise it saves the id to preferences, checks and downloads any
     * missing hair for the current bodies, and schedules a re-dress.
     */
    IHairChooseCallback hairChooseCallback = new IHairChooseCallback() {
        @Override
        public void OnHairSelect(String hairId) {
            if (!TextUtils.isEmpty(hairId)) {
                BasicInfoPreference.getInstance(mContext).setHairId(hairId);
                mHairId = hairId;
                loadHair();
                // The re-dress runs 2000 ms later, posted from the Timer's own thread to the main
                // thread. It does not wait for the hair downloads started by loadHair to finish.
                Timer timer = new Timer(); //实例化Timer类
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> doDress());
                        // Cancelling inside the task ends this Timer's thread after its one run.
                        timer.cancel();
                    }
                }, 2000);
            }
        }
    };
    /**
     * Created during activity construction on the main thread, so it runs on the main looper.
     * After normal dispatch, a message with what equal to 1 runs simulationUpScroller; other codes
     * do nothing extra.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    simulationUpScroller();
                    break;
            }
        }
    };

}
