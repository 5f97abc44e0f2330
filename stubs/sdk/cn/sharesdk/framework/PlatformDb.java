// Stand-in for MobTech ShareSDK's PlatformDb: the signed-in user's data on one platform.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    static final String USER_ID = "userId";
    static final String USER_NAME = "userName";
    static final String USER_ICON = "userIcon";
    static final String USER_GENDER = "userGender";

    final HashMap<String, Object> data = new HashMap<>();

    void put(String key, String value) {
        data.put(key, value);
    }

    public String getUserId() {
        return (String) data.get(USER_ID);
    }

    public String getUserName() {
        return (String) data.get(USER_NAME);
    }

    public String getUserIcon() {
        return (String) data.get(USER_ICON);
    }

    public String getUserGender() {
        return (String) data.get(USER_GENDER);
    }
}
