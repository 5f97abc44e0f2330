/*
 * Builds one Retrofit client for FileUploadService and exposes its two multipart uploads, each
 * sending uuid, gender, eyeMidColor and one file part. upLoad returns a Call that has not started,
 * so the caller must execute or enqueue it; uploadSingle returns a Flowable with
 * RxUtils.rx2SchedulerHelper already composed onto it.
 */
package com.calririx.vicloth.component;

import android.os.Handler;
import android.os.Looper;

import com.calririx.vicloth.domain.VResponse;
import com.calririx.vicloth.support.utils.RxUtils;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类：上传服务单例 (FileUploadService on the server root; its paths start with "vicloth/")
 **/
public class FileUploadRetrofit {

    private final FileUploadService mService;

    private FileUploadRetrofit() {
        // The base URL is the vicloth.server system property, or the default when it is unset,
        // plus a slash so relative service paths resolve under the root; Gson turns replies into
        // VResponse and the RxJava2 adapter lets the service return Flowable.
        mService = new Retrofit.Builder()
                .baseUrl(System.getProperty("vicloth.server", "http://203.0.113.10:8080") + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(FileUploadService.class);
    }

    private static class Holder {
        /**
         * Built on the first getInstance call; class initialization runs once, so every caller
         * shares this client.
         */
        private static final FileUploadRetrofit INSTANCE = new FileUploadRetrofit();
    }

    public static FileUploadRetrofit getInstance() {
        return Holder.INSTANCE;
    }

    public Call<VResponse> upLoad(String uuid, String gender, String eyeMidColor, MultipartBody.Part file) {
        return mService.mUpload(uuid, gender, eyeMidColor, file);
    }

    public Flowable<VResponse> uploadSingle(String uuid, String gender, String eyeMidColor, MultipartBody.Part file) {
        return mService.mUploadSingle(uuid, gender, eyeMidColor, file)
                .compose(RxUtils.rx2SchedulerHelper());
    }
}
