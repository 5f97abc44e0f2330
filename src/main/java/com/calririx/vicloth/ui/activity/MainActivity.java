/*
 * Runs the main screen: a paged, zoomable viewer of outfit pictures for the current role, a search
 * box whose results appear in a two-column grid overlay, and buttons that open other screens or
 * ask for new pictures. Each picture request (render by role and hair, or the random magic
 * request) goes through the waiting dialog and a network call. The reply dismisses the dialog,
 * replaces mViewUrls and calls notifyPageDataChange, which makes the pager rebuild every page from
 * that array. render also saves the URLs, role id and gender in UserInfoPreferrence, and onCreate
 * reads the role id and gender back to redraw the last look. When that data is missing, firstLogin
 * picks a default role from the stored gender. onNewIntent either accepts pictures from another
 * screen and saves them the same way, or goes back to the default role when asked to reset.
 */
package com.calririx.vicloth.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calririx.vicloth.BR;
import com.calririx.vicloth.R;
import com.calririx.vicloth.adapter.BaseRecyclerViewAdapter;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.component.NetWorkErrorManager;
import com.calririx.vicloth.component.RetrofitSingleton;
import com.calririx.vicloth.component.ViclothAppManager;
import com.calririx.vicloth.component.ViclothBaseActivity;
import com.calririx.vicloth.component.WaitingDialogManager;
import com.calririx.vicloth.databinding.ActivityMainBinding;
import com.calririx.vicloth.domain.ViclothAPI;
import com.calririx.vicloth.prefs.BasicInfoPreference;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.support.utils.BlurUtils;
import com.calririx.vicloth.support.utils.Global;
import com.calririx.vicloth.support.utils.LogUtils;
import com.calririx.vicloth.support.utils.PxUtils;
import com.calririx.vicloth.ui.dialog.HairChooseDialog;
import com.calririx.vicloth.ui.dialog.callback.IHairChooseCallback;
import com.calririx.vicloth.ui.handler.ItemOnClickHandler;
import com.calririx.vicloth.ui.handler.MainAtHandler;
import com.calririx.vicloth.ui.model.Main;
import com.calririx.vicloth.view.SpacesItemDecoration;
import com.calririx.vicloth.view.scale.PhotoDraweeView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MainActivity extends ViclothBaseActivity implements MainAtHandler, ItemOnClickHandler {
    private ActivityMainBinding mBinding;
    private Main model;
    private Context mContext;
    /**
     * Holds the search word whose request is still in flight, so pressing enter again with the
     * same word sends no second request.
     */
    private String mLastSearchWords = "";
    /**
     * The adapter is built on this same list instance, so getSearchData refills it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<Object> mSearchList = new ArrayList<>();
    /**
     * The page sent with every search; it stays "1" in the code shown.
     */
    private String mPage = "1";
    private MyRecyclerAdapter mAdapter;
    /**
     * Starts empty, so the pager shows no pages and printer returns at once until the first reply
     * sets the URLs.
     */
    String[] mViewUrls = new String[0];
    private String tmpFormat;
    private MyPagerAdapter myPagerAdapter;
    private String picGender;
    String picRoleId;
    WaitingDialogManager waitingDialogManager;
    /**
     * Remembered between dialogs so the hair dialog can be opened with the last chosen hair.
     */
    String mHairId;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getInstance(), MainActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init binds the model and builds the pager adapter, and render's reply needs both, so
        // init must run before any render below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mContext = this;
        init();
        waitingDialogManager = new WaitingDialogManager(this);
        picRoleId = UserInfoPreferrence.getInstance(mContext).getRoleIdCache();
        picGender = UserInfoPreferrence.getInstance(mContext).getGenderCache();
        // Both cached values must be present to redraw the last look; if either is empty the
        // screen starts over from the default role.
        if (!TextUtils.isEmpty(picRoleId) & !TextUtils.isEmpty(picGender)) {
            waitingDialogManager.show(() -> {
                render(picRoleId, "");
            });
        } else {
            firstLogin();
        }
    }

    /**
     * Role id comes from the basic gender setting: "male" gives one fixed role, and any other
     * value gives the other. Either way the hair is empty.
     */
    private void firstLogin() {
        picGender = BasicInfoPreference.getInstance(mContext).getGender();
        if(picGender.equals("male")){
            picRoleId = "10055";
        }else{
            picRoleId = "20046";
        }
        waitingDialogManager.show(() -> {
            render(picRoleId, "");
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A "body_reset" extra set to true wins over any URL extras in the same intent.
        if (getIntent().getBooleanExtra("body_reset", false)) {
            firstLogin();
        } else {
            mViewUrls = getIntent().getStringArrayExtra("url");
            picGender = getIntent().getStringExtra("gender");
            picRoleId = getIntent().getStringExtra("roleId");
            HashSet<String> cache = new HashSet<>();
            // The set keeps each distinct URL once for the cache, while mViewUrls keeps the
            // original order and any duplicates for the pager.
            for (int i = 0; i < mViewUrls.length; i++) {
                cache.add(mViewUrls[i]);
            }
            UserInfoPreferrence.getInstance(mContext).setUrlCache(cache);
            UserInfoPreferrence.getInstance(mContext).setGenderCache(picGender);
            UserInfoPreferrence.getInstance(mContext).setRoleIdCache(picRoleId);
            notifyPageDataChange();
        }
    }

    private void init() {
        // 天气初始化
        tmpFormat = getString(R.string.tmp_format);
        model = new Main();
        model.searchKey.set("");
        model.show.set(false);
        mBinding.setHandler(this);
        mBinding.setModel(model);

        mBinding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or a hardware enter key; the event is null
                // for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchKey = model.searchKey.get();
                    LogUtils.d(searchKey);
                    // An empty box, or the same word as a search still waiting for its reply,
                    // returns false and lets the editor handle the key as usual.
                    if (!TextUtils.isEmpty(searchKey) && !mLastSearchWords.equals(searchKey)) {
                        mLastSearchWords = searchKey;
                        getSearchData(searchKey);
                        return true;
                    }
                }
                return false;
            }
        });

        // Each result is bound through item_vicloth_fresco, and the grid lays results out in two
        // vertical staggered columns with 16 as the spacing value.
        mAdapter = new MyRecyclerAdapter(this, mSearchList, R.layout.item_vicloth_fresco);
        mBinding.searchLayout.searchRecycler.setAdapter(mAdapter);
        mBinding.searchLayout.searchRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        mBinding.searchLayout.searchRecycler.addItemDecoration(decoration);

        // 初始化viewpager
        myPagerAdapter = new MyPagerAdapter();
        mBinding.viewPager.setAdapter(myPagerAdapter);
        // The indicator is tied to the pager here and tied again in notifyPageDataChange whenever
        // the page count changes.
        mBinding.indicator.setViewPager(mBinding.viewPager);
    }

    private void getSearchData(String searchKey) {

        RetrofitSingleton.getJsonInstance().search(searchKey, mPage).subscribe(searchAPIs -> {
            mSearchList.clear();
            // The reply replaces the whole result list, so results from earlier searches never
            // pile up.
            mSearchList.addAll(searchAPIs);
            // Setting show to true is what onBackPressed and render later test and reset to hide
            // the results overlay.
            model.show.set(true);
            mAdapter.notifyDataSetChanged();
            // Clearing the last search word after results (or a failure) arrive lets the same word
            // be searched again; the check in the editor listener only blocks repeats until a
            // reply comes back.
            mLastSearchWords = "";
            // Blurs the root view behind the search layout with 8 and 0.2 as the blur values, then
            // turns the root's drawing cache back off.
            BlurUtils.blur(mBinding.root, mBinding.searchLayout.searchRoot, 8, (float) 0.2);
            mBinding.root.setDrawingCacheEnabled(false);
        }, throwable -> {
            mLastSearchWords = "";
            NetWorkErrorManager.managerError(throwable, mContext);
        });
    }

    class MyPagerAdapter extends PagerAdapter {
        /**
         * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
         * all pages, so a new mViewUrls array of the same length still shows the new pictures.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Reads the activity's current array each time, so the count follows the latest reply
            // once the adapter is notified.
            return mViewUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setUri(Uri.parse(mViewUrls[position]));
            // Hands the view's existing controller to the builder so it can reuse it instead of
            // always making a new one.
            controller.setOldController(photoDraweeView.getController());


            controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    // With no image info there is no size to pass, so the zoom view keeps its
                    // current bounds.
                    if (imageInfo == null) {
                        return;
                    }
                    // Gives the zoom view the real picture size once loading finishes, so zoom and
                    // fit are worked out from the picture rather than the view.
                    photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            });


            photoDraweeView.setController(controller.build());
            // A failure to add the page is only printed; the view is still returned as the page
            // key.
            try {
                container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return photoDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search results overlay; only when it is already hidden does back
        // end every activity through the app manager.
        if (model.show.get()) {
            model.show.set(false);
        } else {
            ViclothAppManager.getInstance().killAllActivity();
        }
    }

    @Override
    public void cloth(View view) {
        // The blurred snapshot of the current screen is put in the intent as a Bitmap extra for
        // the sort screen to show.
        Bitmap bitmap = BlurUtils.blur(mBinding.root, 8, (float) 0.2);
        mBinding.root.setDrawingCacheEnabled(false);
        Intent intent = SortActivity.newIntent();
        intent.putExtra("bitmap", bitmap);
        startActivity(intent);
    }

    // 跳转南瓜
    @Override
    public void pumpkin(View view) {
        startActivity(PumkinActivity.newIntent());
    }

    @Override
    public void collect(View view) {
    }

    // 姿势在图片链接中取得
    @Override
    public void printer(View view) {
        String urlLink = "";
        String motion = "";
        int pos = mBinding.viewPager.getCurrentItem();
        // Before a render has shown a picture, or with a picture name that holds no motion, there
        // is no look to print.
        if (pos >= mViewUrls.length) {
            return;
        }
        String[] split = mViewUrls[pos].split("//");
        urlLink = split[split.length-1];
        String[] split2 = urlLink.split("_");
        if (split2.length < 6) {
            return;
        }
        motion = split2[5];
        Intent intent = PrinterActivity.newIntent();
        // The printer screen gets the role and gender that are current on this screen, along with
        // the motion taken from the visible page.
        intent.putExtra("roleId",picRoleId);
        intent.putExtra("gender",picGender);
        intent.putExtra("motion",motion);
        startActivity(intent);
    }

    @Override
    public void share(View view) {

    }

    // 联合穿搭
    @Override
    public void link(View view) {
        Intent intent = ViclothShowActivity.newIntent();
        intent.putExtra("gender",picGender);
        intent.putExtra("roleId", picRoleId);
        startActivity(intent);
    }

    @Override
    public void magic(View view) {
        doRandom();
    }

    //更换发型Dialog
    IHairChooseCallback hairChooseCallback = new IHairChooseCallback() {
        @Override
        public void OnHairSelect(String hairId) {
            // An empty hair id from the dialog is ignored, so the current picture and mHairId stay
            // as they are.
            if (!TextUtils.isEmpty(hairId)) {
                mHairId = hairId;
                // Renders the same role again with the chosen hair; the role id is read from
                // picRoleId when the request runs.
                waitingDialogManager.show(() -> render(picRoleId, mHairId));
            }
        }
    };

    private void showHairDialog() {
        // Passing mHairId lets the dialog show the hair already chosen; picGender picks which
        // hairs it offers.
        HairChooseDialog dialog = new HairChooseDialog(this, picGender, hairChooseCallback, mHairId);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        // Puts the dialog at the right edge, centred vertically, and shifts it 20 dp in from that
        // edge through the x offset.
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = PxUtils.Dp2Px(mContext, 20);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    View.OnClickListener picOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    //二维码
    @Override
    public void scan(View view) {
        startActivity(QRCodeActivity.newIntent());
    }


    // 更换发型
    @Override
    public void hair(View view) {
        showHairDialog();
    }

    // 魔法棒按钮设置的函数
    private void doMagic() {
        // Asks for a random look by user id and gender only, with no role or hair. Unlike render,
        // a 200 reply here only swaps the pictures and does not write the URL, role or gender
        // caches.
        RetrofitSingleton.getJsonInstance().magic(UserInfoPreferrence.getInstance(mContext).getUuid(), picGender).subscribe(renderAPI -> {
            waitingDialogManager.dismiss();
            // Any status other than "200" still dismisses the dialog but leaves the current
            // pictures unchanged.
            if (renderAPI.getStatusCode().equals("200")) {
                mViewUrls = renderAPI.getUrl().toArray(new String[0]);
                notifyPageDataChange();
            }
        }, t -> {
            waitingDialogManager.dismiss();
            NetWorkErrorManager.managerError(t, mContext);
        });
    }

    private void doRandom() {
        waitingDialogManager.show(new Runnable() {
            @Override
            public void run() {
                doMagic();
            }
        });
    }

    @Override
    public void doItemClick(View view) {
        // Each grid item's tag holds the ViclothAPI it shows. An enable value of "0", after
        // trimming spaces, makes the item do nothing.
        ViclothAPI tag = (ViclothAPI) view.getTag();
        if (tag.getEnable().trim().equals("0")) {
            return;
        } else {
            String roleId = tag.getRoleId();
            // The pager goes back to the first page, and gender and role are set before the
            // request, so render's reply saves the gender that matches the chosen role.
            mBinding.viewPager.setCurrentItem(0);
            picGender = tag.getGender();
            picRoleId = tag.getRoleId();
            waitingDialogManager.show(() -> {
                render(roleId, "");
            });
        }
    }

    List<ViclothAPI> mVicloth = new ArrayList<>();


    final void render(String roleId, String hairId) {

        // Each reply handler dismisses the waiting dialog, whether it succeeds or fails.
        RetrofitSingleton.getJsonInstance().renderByPose(UserInfoPreferrence.getInstance(mContext).getUuid(), roleId, hairId).subscribe(renderAPI -> {
            waitingDialogManager.dismiss();
            if (renderAPI.getStatusCode().equals("200")) {
                // A successful render also closes the search overlay, so picking a search result
                // returns straight to the new pictures.
                model.show.set(false);
                String[] urls = new String[renderAPI.getUrl().size()];
                HashSet<String> cache = new HashSet<>();
                for (int i = 0; i < renderAPI.getUrl().size(); i++) {
                    cache.add(renderAPI.getUrl().get(i));
                    urls[i] = renderAPI.getUrl().get(i);
                }
                mViewUrls = urls;
                UserInfoPreferrence.getInstance(mContext).setUrlCache(cache);
                // The saved role id is the roleId argument, while the gender is read from
                // picGender, so callers set picGender first when they switch roles.
                UserInfoPreferrence.getInstance(mContext).setRoleIdCache(roleId);
                UserInfoPreferrence.getInstance(mContext).setGenderCache(picGender);
                notifyPageDataChange();
            }
        }, t -> {
            waitingDialogManager.dismiss();
            NetWorkErrorManager.managerError(t, mContext);
        });
    }


    private void notifyPageDataChange() {
        // Goes back to the first page before the data changes, so the pager never keeps an index
        // past the end of a shorter list.
        if (mBinding.viewPager.getCurrentItem() != 0)
            mBinding.viewPager.setCurrentItem(0);
        // Drops the pager's page-change listeners, then lets the indicator attach again, so the
        // indicator is bound once and matches the new page count.
        mBinding.viewPager.clearOnPageChangeListeners();
        mBinding.indicator.setViewPager(mBinding.viewPager);
        // Together with POSITION_NONE this rebuilds every page from the current mViewUrls.
        myPagerAdapter.notifyDataSetChanged();
    }

    private void getWeather(String city) {
        RetrofitSingleton.getJsonInstance().weather(city, "YOUR_WEATHER_API_KEY").subscribe(weatherAPI -> {
            if (weatherAPI.getHeWeather5().get(0).status.equals("ok")) {
                model.tmp.set(
                        String.format(tmpFormat
                                , weatherAPI.getHeWeather5().get(0).now.cond.txt
                                , weatherAPI.getHeWeather5().get(0).now.tmp
                        )
                );
            }
        }, throwable -> {
            throwable.printStackTrace();
        });

    }


    class MyRecyclerAdapter extends BaseRecyclerViewAdapter {


        @Override
        public int getDataVariable(Object item, int i) {
            // Every item, whatever its position, is bound to the layout's data variable.
            return BR.data;
        }

        @Override
        public int getHandlerBR() {
            return BR.handler;
        }

        @Override
        public Object getHandler() {
            // Binding this activity as each item's handler sends grid clicks to doItemClick.
            return MainActivity.this;
        }

        public MyRecyclerAdapter(Context context, List<Object> dataList, int layoutResId) {
            super(context, dataList, layoutResId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Global.sRefresh) {
            Global.sRefresh = false;
        }
    }

}
