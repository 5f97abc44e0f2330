// Stand-in for MobTech ShareSDK's Platform (QQ / WeChat sign-in). No platform is contacted:
// showUser signs in a stand-in account of this platform (id "<name>_standin", name "<name>用户", no
// picture, no gender) and answers onComplete(this, ACTION_USER_INFOR, its data). After that the
// sign-in stays valid for the app's run.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Locale;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public boolean isAuthValid() {
        return mDb.getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** account null asks for the signed-in user; the stand-in has only its one account. */
    public void showUser(String account) {
        mDb.put(PlatformDb.USER_ID, mName.toLowerCase(Locale.ROOT) + "_standin");
        mDb.put(PlatformDb.USER_NAME, mName + "用户");
        if (mListener != null) {
            mListener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(mDb.data));
        }
    }
}
