/*
 * Builds one shared OkHttpClient, Retrofit and ApiJsonInterface implementation, then exposes each
 * endpoint as a public method that returns a Flowable. The first call to getJsonInstance
 * initializes the holder class, and its constructor runs initJson. The client is built first
 * because the Retrofit builder reads it, and the service is created last from that Retrofit. The
 * three objects sit in static fields, so every instance method reads the same state. Each public
 * method forwards its arguments to the matching interface method and applies
 * RxUtils.rx2SchedulerHelper(), and no request is sent until the returned Flowable is subscribed.
 */
package com.calririx.vicloth.component;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.calririx.vicloth.application.GlobalContext;
import com.calririx.vicloth.prefs.UserInfoPreferrence;
import com.calririx.vicloth.domain.BrandAPI;
import com.calririx.vicloth.domain.ClothAPI;
import com.calririx.vicloth.domain.DressAPI;
import com.calririx.vicloth.domain.HairAPI;
import com.calririx.vicloth.domain.LoginAPI;
import com.calririx.vicloth.domain.PoseAPI;
import com.calririx.vicloth.domain.RenderAPI;
import com.calririx.vicloth.domain.ResponseAPI;
import com.calririx.vicloth.domain.ShopHomePageAPI;
import com.calririx.vicloth.domain.StartFaceAPI;
import com.calririx.vicloth.domain.TaoBaoClothDetailAPI;
import com.calririx.vicloth.domain.UserInfoAPI;
import com.calririx.vicloth.domain.UserPumpkinAPI;
import com.calririx.vicloth.domain.VResponse;
import com.calririx.vicloth.domain.VersionAPI;
import com.calririx.vicloth.domain.ViclothAPI;
import com.calririx.vicloth.domain.ViclothDatailAPI;
import com.calririx.vicloth.domain.WeatherAPI;
import com.calririx.vicloth.support.utils.NetUtils;
import com.calririx.vicloth.support.utils.RxUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类：基于retrofit2的单例封装
 **/
public class RetrofitSingleton {

    /**
     * Assigned once by initJson while the singleton is constructed; it stays null until
     * getJsonInstance is first called, so static code here must not read it earlier.
     */
    private static Retrofit sJsonRetrofit = null;
    private static OkHttpClient sJsonOkHttpClient = null;
    /**
     * Retrofit-generated implementation that every public method delegates to.
     */
    private static ApiJsonInterface sJsonApiService = null;


    /**
     * The order matters: initJsonRetrofit passes sJsonOkHttpClient to the builder, and create
     * needs sJsonRetrofit, so swapping the calls would hand null onward.
     */
    private void initJson() {
        RetrofitSingleton.initJsonOkHttp();
        RetrofitSingleton.initJsonRetrofit();
        RetrofitSingleton.sJsonApiService = RetrofitSingleton.sJsonRetrofit.create(ApiJsonInterface.class);
    }

    // 单例
    private RetrofitSingleton() {
        this.initJson();
    }

    // 静态持有器 线程安全的懒汉
    private static class SingletonJsonHolder {
        /**
         * The instance is created when this holder class is first initialized, which happens on
         * the first getJsonInstance call. The JVM serializes class initialization, so concurrent
         * first calls still construct exactly one instance.
         */
        private final static RetrofitSingleton INSTANCE = new RetrofitSingleton();
    }

    public static RetrofitSingleton getJsonInstance() {
        return SingletonJsonHolder.INSTANCE;
    }

    // 初始化OKHTTPCLIENT
    private static void initJsonOkHttp() {


        // OKHTTPCLIENT构建器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Cache
        File cacheFile = new File(GlobalContext.getAppCacheDir(), "/netCache");
        // Disk cache under the app cache directory, capped at 1024 * 1024 * 50 = 52,428,800 bytes;
        // OkHttp evicts older entries once the cap is passed.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);

        // Cache-Control 拦截器
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            // When offline, the request's cache policy is replaced with FORCE_CACHE so it is
            // answered from disk only; if nothing is stored, OkHttp returns a 504 response instead
            // of touching the network.
            if (!NetUtils.isNetworkConnected(GlobalContext.getInstance())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            // Connectivity is checked again after the response arrives, so the header reflects the
            // state at that moment, not when the request started.
            if (NetUtils.isNetworkConnected(GlobalContext.getInstance())) {
                // 有网络时 设置缓存超时时间0个小时
                int maxAge = 0;
                // max-age=0 marks the response stale at once, so it is not reused as fresh later.
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                // 无网络时，设置超时为1天
                int maxStale = 60 * 60 * 24;
                // max-stale is 60 * 60 * 24 = 86,400 seconds, which accepts a cached response up
                // to one day past its expiry.
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return response;
        };

        // 添加缓存设置与拦截器
        builder.cache(cache)
                .addInterceptor(interceptor);

        // OKHTTPCLIENT 网络配置
        builder.connectTimeout(300, TimeUnit.SECONDS);
        // Connect may wait up to 300 seconds and read and write up to 120 each, so a stalled
        // server can hold a call for minutes before it errors.
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);
        // OkHttp may retry silently after a connection failure, so the caller can see a delay
        // instead of an immediate error.
        builder.retryOnConnectionFailure(true);

        // 实例化
        RetrofitSingleton.sJsonOkHttpClient = builder.build();
    }

    // 初始化RETROFIT
    private static void initJsonRetrofit() {

        // The base URL comes from the system property vicloth.server when it is set, otherwise
        // from a built-in default, with /vicloth/ appended. Retrofit requires the trailing slash,
        // and with it login/phone resolves to the server followed by /vicloth/login/phone. Gson
        // converts JSON bodies into domain types, and the RxJava2 adapter is what allows the
        // Flowable return types.
        RetrofitSingleton.sJsonRetrofit = new Retrofit.Builder()

                .baseUrl(System.getProperty("vicloth.server", "http://203.0.113.10:8080") + "/vicloth/")
                .client(RetrofitSingleton.sJsonOkHttpClient)

                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                .build();
    }

    // 公有方法
    public Flowable<LoginAPI> login(String usr, String pwd) {

        // usr is posted as the phone form field and pwd as password.
        return RetrofitSingleton.sJsonApiService.mLoginAPI(usr, pwd)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<LoginAPI> loginByToken(String token) {
        // The analytics sign-in is recorded with the label other and the stored uuid as soon as
        // this method runs, before any subscription and whatever the server replies.
        MobclickAgent.onProfileSignIn("other", UserInfoPreferrence.getInstance(GlobalContext.getInstance()).getUuid());
        return RetrofitSingleton.sJsonApiService.mLoginByTokenAPI(token)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * The body must already be JSON; the interface only declares the headers.
     */
    public Flowable<LoginAPI> loginByOther(RequestBody body) {
        return RetrofitSingleton.sJsonApiService.mLoginByOtherAPI(body)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<LoginAPI> register(RequestBody body) {
        return RetrofitSingleton.sJsonApiService.mRegisterAPI(body)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<List<ViclothAPI>> viclothSubject(String subject) {
        return RetrofitSingleton.sJsonApiService.mSubjectAPI(subject)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<ViclothDatailAPI> viclothDetail(String roleId, String owner, String login) {
        return RetrofitSingleton.sJsonApiService.mViclothDetailAPI(roleId, owner, login)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<List<HairAPI>> hairAPI(String gender, String color) {
        return RetrofitSingleton.sJsonApiService.mHairAPI(gender, color)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<ResponseAPI> collect(String cmd, String roleId, String owner) {
        return RetrofitSingleton.sJsonApiService.mCollect(cmd, roleId, owner)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<List<ViclothAPI>> search(String key, String page) {
        return RetrofitSingleton.sJsonApiService.mSearch(key, page)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * option is sent as the cmd parameter of the shared collected endpoint, which selects the list
     * reply.
     */
    public Flowable<List<ViclothAPI>> myCollected(String owner, String option) {
        return RetrofitSingleton.sJsonApiService.mMyCollected(owner, option)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<ResponseAPI> doFollow(String owner, String collected, String cmd) {
        return RetrofitSingleton.sJsonApiService.mDoFollow(owner, collected, cmd)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<UserPumpkinAPI> userPumpkin(String owner, String user) {
        return RetrofitSingleton.sJsonApiService.mUserPumpkin(owner, user)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * Passes the four strings through unchanged as query parameters of a GET request.
     */
    public Flowable<ResponseAPI> upLoadUserInfo(String uuid, String key, String value, String target) {
        return RetrofitSingleton.sJsonApiService.mUpLoadUserInfo(uuid, key, value, target)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * uuid goes in the query string and body is posted as the JSON payload.
     */
    public Flowable<VResponse> humanData(String uuid, RequestBody body) {
        return RetrofitSingleton.sJsonApiService.mHumanData(uuid, body)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<RenderAPI> renderByPose(String uuid, String roleId, String hair) {
        return RetrofitSingleton.sJsonApiService.mRenderByPose(uuid, roleId, hair)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * Same as renderByPose with a motionId added, and it targets the angle endpoint.
     */
    public Flowable<RenderAPI> renderWithFullAngle(String uuid, String roleId, String motionId, String hair) {
        return RetrofitSingleton.sJsonApiService.mRenderWithFullAngle(uuid, roleId, motionId, hair)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<UserInfoAPI> updateUserInfo(String uuid) {
        return RetrofitSingleton.sJsonApiService.mUpdateUserInfo(uuid)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * Goes to the absolute weather URL, not the app server, yet still uses the shared client and
     * its cache rules.
     */
    public Flowable<WeatherAPI> weather(String city, String key) {
        return RetrofitSingleton.sJsonApiService.mWeather(city, key)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<List<PoseAPI>> pose(String uuid, String roleId, String hair) {
        return RetrofitSingleton.sJsonApiService.mPose(uuid, roleId, hair)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<RenderAPI> magic(String uuid, String gender) {
        return RetrofitSingleton.sJsonApiService.mMagic(uuid, gender).compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * Height and waist are strings, so the caller handles the number format and units.
     */
    public Flowable<VResponse> faceBody(String user, String height, String waist, String gender, String hairId) {
        return RetrofitSingleton.sJsonApiService.mFaceBody(user, height, waist, gender, hairId)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<ShopHomePageAPI> shopHomePage() {
        return RetrofitSingleton.sJsonApiService.mShopHomePage()
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<DressAPI> dress(String clothId, String userId) {
        return RetrofitSingleton.sJsonApiService.mDress(clothId, userId)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<List<ClothAPI>> shopClothDetail(String clothId) {
        return RetrofitSingleton.sJsonApiService.mShopClothDetail(clothId)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<List<ClothAPI>> loadShopClothByBrand(String brandId) {
        return RetrofitSingleton.sJsonApiService.mLoadShopClothByBrand(brandId)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<BrandAPI> loadBrand(String brandId) {
        return RetrofitSingleton.sJsonApiService.mLoadBrand(brandId)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<List<ClothAPI>> loadShopClothByGender(String gender) {
        return RetrofitSingleton.sJsonApiService.mLoadClothByGender(gender)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * The os parameter is fixed to android, so callers pass nothing.
     */
    public Flowable<VersionAPI> checkVersion() {
        return RetrofitSingleton.sJsonApiService.mCheckVersion("android")
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<ClothAPI> loadSingleCloth(String clothId) {
        return RetrofitSingleton.sJsonApiService.mLoadSingleCloth(clothId)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    public Flowable<List<TaoBaoClothDetailAPI>> loadTaoBaoClothDetail(String clothId) {
        return RetrofitSingleton.sJsonApiService.mLoadTaoBaoClothDetail(clothId)
                .compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * Takes no arguments; each subscription sends the same request through the cache interceptor.
     */
    public Flowable<List<StartFaceAPI>> loadStartFace(){
        return RetrofitSingleton.sJsonApiService.mLoadStartFace()
                .compose(RxUtils.rx2SchedulerHelper());
    }

    /**
     * platform is fixed to android, and only the uuid varies between calls.
     */
    public Flowable<ResponseAPI> addTaoBaoImAccount(String uuid){
        return RetrofitSingleton.sJsonApiService.mAddTaoBaoImAccount(uuid,"android")
                .compose(RxUtils.rx2SchedulerHelper());
    }
}
