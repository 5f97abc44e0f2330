/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, and RetrofitSingleton builds
 * its implementation and wraps each method in a public method. Every method returns a Flowable,
 * which works because the RxJava2 call adapter is registered there. The Gson converter maps each
 * JSON reply into the named domain type, or into a List when the reply is an array. Relative paths
 * resolve against the base URL ending in /vicloth/, so a path with a leading slash would lose that
 * segment; one method uses an absolute URL instead. Most calls send plain strings as query
 * parameters, and a few post a form or a JSON body built by the caller.
 */
package com.calririx.vicloth.component;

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

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 类：retrofit2接口
 **/
public interface ApiJsonInterface {



    @FormUrlEncoded
    @POST("login/phone")
    Flowable<LoginAPI> mLoginAPI(@Field("phone") String phone, @Field("password") String password);

    /**
     * The token is sent as a query parameter, so it becomes part of the request URL.
     */
    @GET("login/token")
    Flowable<LoginAPI> mLoginByTokenAPI(@Query("token") String token);

    /**
     * The caller builds the RequestBody as JSON text, and these headers declare that format for
     * both request and reply.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("login/other")
    Flowable<LoginAPI> mLoginByOtherAPI(@Body RequestBody body);

    /**
     * Sends one key and value per call, together with uuid and target, all as query parameters;
     * Retrofit omits any query parameter passed as null.
     */
    @GET("SettingServlet")
    Flowable<ResponseAPI> mUpLoadUserInfo(@Query("uuid") String uuid,
                                          @Query("key") String key,
                                          @Query("value") String value,
                                          @Query("target") String target);

    /**
     * Combines a uuid query parameter with a JSON body, and also adds a Keep-Alive connection
     * header.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "Connection: Keep-Alive"
    })
    @POST("body/update")
    Flowable<VResponse> mHumanData(@Query("uuid") String uuid, @Body RequestBody body);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("user/add")
    Flowable<LoginAPI> mRegisterAPI(@Body RequestBody body);

    @GET("vicloth/subject")
    Flowable<List<ViclothAPI>> mSubjectAPI(@Query("subject") String subject);

    /**
     * All three ids are strings; login is passed through exactly as the caller gives it.
     */
    @GET("ViclothDatailServlet")
    Flowable<ViclothDatailAPI> mViclothDetailAPI(@Query("roleId") String roleId,
                                                 @Query("owner") String owner,
                                                 @Query("login") String login);

    @GET("hair/color")
    Flowable<List<HairAPI>> mHairAPI(@Query("gender") String gender,
                                     @Query("color") String color);

    /**
     * Shares the CollectedServlet path with mMyCollected; the cmd value decides which reply the
     * server sends, so this method expects a ResponseAPI and the other expects a list.
     */
    @GET("CollectedServlet")
    Flowable<ResponseAPI> mCollect(@Query("cmd") String cmd,
                                   @Query("roleId") String roleId,
                                   @Query("owner") String owner);

    /**
     * page is a string, so the caller formats the page number.
     */
    @GET("SearchServlet")
    Flowable<List<ViclothAPI>> mSearch(@Query("key") String key,
                                       @Query("page") String page);

    @GET("CollectedServlet")
    Flowable<List<ViclothAPI>> mMyCollected(@Query("owner") String owner, @Query("cmd") String cmd);

    @GET("FollowsServlet")
    Flowable<ResponseAPI> mDoFollow(@Query("owner") String owner,
                                    @Query("collected") String collected,
                                    @Query("cmd") String cmd);

    @GET("OthersPumpkinServlet")
    Flowable<UserPumpkinAPI> mUserPumpkin(@Query("owner") String owner, @Query("user") String user);


    /**
     * Renders by pose; mRenderWithFullAngle sends the same ids plus motionId to a different path.
     */
    @GET("render/pose")
    Flowable<RenderAPI> mRenderByPose(@Query("uuid") String uuid,
                                      @Query("roleId") String roleId,
                                      @Query("hairId") String hairId);

    @GET("render/angle")
    Flowable<RenderAPI> mRenderWithFullAngle(@Query("uuid") String uuid,
                                             @Query("roleId") String roleId,
                                             @Query("motionId") String motionId,
                                             @Query("hairId") String hairId);

    @GET("user/info")
    Flowable<UserInfoAPI> mUpdateUserInfo(@Query("uuid") String uuid);

    /**
     * Absolute URL, so Retrofit ignores the base URL, but the request still goes through the
     * shared OkHttpClient, its cache and its interceptor.
     */
    @GET("https://free-api.heweather.com/v5/now/")
    Flowable<WeatherAPI> mWeather(@Query("city") String city, @Query("key") String key);

    @GET("PoseSeverlet")
    Flowable<List<PoseAPI>> mPose(@Query("uuid") String uuid,
                                  @Query("roleId") String roleId,
                                  @Query("hairId") String hairId);

    @GET("RandomServlet")
    Flowable<RenderAPI> mMagic(@Query("uuid") String uuid, @Query("gender") String gender);

    @GET("render/bodyface")
    Flowable<VResponse> mFaceBody(@Query("user") String user,
                                  @Query("height") String height,
                                  @Query("waist") String waist,
                                  @Query("gender") String gender,
                                  @Query("hairId") String hairId);

    @GET("dress/dress")
    Flowable<DressAPI> mDress(@Query("clothId") String clothId,
                              @Query("userId") String userId);

    /**
     * Takes no parameters; the same request is sent every time.
     */
    @GET("shop/homepage")
    Flowable<ShopHomePageAPI> mShopHomePage();

    @GET("shop/clothdetail")
    Flowable<List<ClothAPI>> mShopClothDetail(@Query("clothId") String clothId);

    @GET("shop/brandcloth")
    Flowable<List<ClothAPI>> mLoadShopClothByBrand(@Query("brandId") String brandId);

    @GET("shop/brand")
    Flowable<BrandAPI> mLoadBrand(@Query("brandId") String brandId);

    @GET("shop/gendersort")
    Flowable<List<ClothAPI>> mLoadClothByGender(@Query("gender") String gender);

    /**
     * os is left to the caller; RetrofitSingleton always passes android.
     */
    @GET("version/check")
    Flowable<VersionAPI> mCheckVersion(@Query("os") String os);

    @GET("shop/cloth")
    Flowable<ClothAPI> mLoadSingleCloth(@Query("clothId") String clothId);

    @GET("taobao/detail")
    Flowable<List<TaoBaoClothDetailAPI>> mLoadTaoBaoClothDetail(@Query("clothId") String clothId);

    @GET("startface/get")
    Flowable<List<StartFaceAPI>> mLoadStartFace();

    /**
     * platform is a query parameter, and RetrofitSingleton fixes it to android.
     */
    @GET("taobao/im/add")
    Flowable<ResponseAPI> mAddTaoBaoImAccount(@Query("uuid") String uuid,
                                              @Query("platform") String platform);
}
