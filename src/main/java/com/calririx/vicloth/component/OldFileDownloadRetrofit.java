package com.calririx.vicloth.component;

/**
 * 类：旧文件服务器的下载单例 (the host of the face URLs the server hands out)
 **/
public class OldFileDownloadRetrofit extends FileDownloadRetrofit {

    private OldFileDownloadRetrofit() {
        super(System.getProperty("vicloth.server", "http://203.0.113.60:8080"));
    }

    private static class Holder {
        private static final OldFileDownloadRetrofit INSTANCE = new OldFileDownloadRetrofit();
    }

    public static OldFileDownloadRetrofit getInstance() {
        return Holder.INSTANCE;
    }
}
