package com.calririx.vicloth.component;

import com.calririx.vicloth.domain.VResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 类：上传服务接口类
 **/
public interface FileUploadService {
    //上传
    @Headers("Connection: Keep-Alive")
    @Multipart
    @POST("vicloth/body/upload")
    Call<VResponse> mUpload(@Query("uuid") String uuid,
                            @Query("gender") String gender,
                            @Query("eyeMidColor") String eyeMidColor,
                            @Part MultipartBody.Part file);

    //上传单图片
    @Multipart
    @POST("vicloth/body/uploadsingle")
    Flowable<VResponse> mUploadSingle(@Query("uuid") String uuid, @Query("gender") String gender, @Query("eyeMidColor") String eyeMidColor, @Part MultipartBody.Part file);

}
