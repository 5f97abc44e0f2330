/*
 * A process-wide singleton over a private SharedPreferences file named user_info. It holds the
 * login state, the permanent and temporary user ids, the token, the names, the avatar, the face
 * and body flags, and a cached role id, gender and URL set. Every setter writes one key with
 * apply(). logOut clears the whole file in one edit, so afterwards every getter returns its
 * default ("" or false). The URL set is the only value with no getter here. clearInstance drops
 * the cached object but keeps the file.
 */
package com.calririx.vicloth.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The signed-in user's session (login, ids, token, profile, face/body flags) and the last
 * rendered look, kept in SharedPreferences. Strings read "" when unset.
 */
public class UserInfoPreferrence {

    private static final String NAME = "user_info";
    private static final String LOGIN = "login";
    private static final String UUID = "uuid";
    private static final String TEMP_UUID = "temp_uuid";
    private static final String TOKEN = "token";
    private static final String USERNAME = "username";
    private static final String NICKNAME = "nickname";
    private static final String AVATAR = "avatar";
    private static final String FACE_FLAG = "face_flag";
    private static final String BODY_FLAG = "body_flag";
    private static final String ROLE_ID_CACHE = "role_id_cache";
    private static final String GENDER_CACHE = "gender_cache";
    private static final String URL_CACHE = "url_cache";

    /**
     * Built lazily in getInstance under the class lock that clearInstance also takes.
     */
    private static UserInfoPreferrence sInstance;

    private final SharedPreferences mPrefs;

    private UserInfoPreferrence(Context context) {
        // Uses the application context so the cached singleton holds no Activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserInfoPreferrence getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserInfoPreferrence(context);
        }
        return sInstance;
    }

    // The next getInstance builds a fresh instance.
    public void clearInstance() {
        synchronized (UserInfoPreferrence.class) {
            sInstance = null;
        }
    }

    // Forgets the whole session.
    public void logOut() {
        // clear() removes every key of user_info, including the role, gender and URL caches, but
        // leaves the separate basic_info file untouched.
        mPrefs.edit().clear().apply();
    }

    private String get(String key) {
        // "" stands for unset, so callers can't tell an empty stored value from a missing one.
        return mPrefs.getString(key, "");
    }

    private void put(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean getLoginInfo() {
        return mPrefs.getBoolean(LOGIN, false);
    }

    public void setLogin(boolean login) {
        // apply() makes the value visible to later reads at once and writes it to disk in the
        // background.
        mPrefs.edit().putBoolean(LOGIN, login).apply();
    }

    public String getUuid() {
        return get(UUID);
    }

    public void setUuid(String uuid) {
        put(UUID, uuid);
    }

    public String getTempUuid() {
        return get(TEMP_UUID);
    }

    /**
     * Kept under its own key, so setting it leaves the permanent uuid untouched.
     */
    public void setTempUuid(String uuid) {
        put(TEMP_UUID, uuid);
    }

    public String getToken() {
        return get(TOKEN);
    }

    public void setToken(String token) {
        put(TOKEN, token);
    }

    public String getUsername() {
        return get(USERNAME);
    }

    public void setUsername(String username) {
        put(USERNAME, username);
    }

    public String getNickname() {
        return get(NICKNAME);
    }

    public void setNickname(String nickname) {
        put(NICKNAME, nickname);
    }

    public String getAvatar() {
        return get(AVATAR);
    }

    public void setAvatar(String avatar) {
        put(AVATAR, avatar);
    }

    // true once the face has been uploaded
    public boolean getFaceFlag() {
        return mPrefs.getBoolean(FACE_FLAG, false);
    }

    public void setFaceFlag() {
        // One-way: no method here resets it to false except logOut.
        mPrefs.edit().putBoolean(FACE_FLAG, true).apply();
    }

    // true once the body data has been saved
    public boolean getBodyFlag() {
        return mPrefs.getBoolean(BODY_FLAG, false);
    }

    public void setBodyFlag() {
        // Like the face flag, only logOut clears it.
        mPrefs.edit().putBoolean(BODY_FLAG, true).apply();
    }

    public String getRoleIdCache() {
        return get(ROLE_ID_CACHE);
    }

    public void setRoleIdCache(String roleId) {
        put(ROLE_ID_CACHE, roleId);
    }

    public String getGenderCache() {
        return get(GENDER_CACHE);
    }

    public void setGenderCache(String gender) {
        put(GENDER_CACHE, gender);
    }

    public void setUrlCache(Set<String> urls) {
        // Replaces the stored set as a whole; there is no per-URL add or remove.
        mPrefs.edit().putStringSet(URL_CACHE, urls).apply();
    }
}
