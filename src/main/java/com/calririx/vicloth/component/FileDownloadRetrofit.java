package com.calririx.vicloth.component;

import android.os.Handler;
import android.os.Looper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 类：下载服务单例. Paths like "/Hair/x" resolve against the file server's root, full URLs as they are.
 **/
public class FileDownloadRetrofit {

    private final FileDownloadService mService;

    protected FileDownloadRetrofit(String server) {
        mService = new Retrofit.Builder()
                .baseUrl(server + "/")
                // Call callbacks on the main thread, as Retrofit does on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(FileDownloadService.class);
    }

    private static class Holder {
        private static final FileDownloadRetrofit INSTANCE =
                new FileDownloadRetrofit(System.getProperty("vicloth.server", "http://203.0.113.10:8080"));
    }

    public static FileDownloadRetrofit getInstance() {
        return Holder.INSTANCE;
    }

    public Call<ResponseBody> downloadFile(String url) {
        return mService.downloadFileWithDynamicUrlSync(url);
    }
}
