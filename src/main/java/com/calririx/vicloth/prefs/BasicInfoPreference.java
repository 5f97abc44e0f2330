/*
 * A process-wide singleton wrapping one private SharedPreferences file named basic_info. Each
 * setter writes a single key with apply(). String getters fall back to "", float getters to 0, the
 * data-saved flag to false and the first-run flag to true. clearInstance only drops the cached
 * object, and the stored values stay in the file.
 */
package com.calririx.vicloth.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's basic data (gender, hair, body sizes, search history, first-run guide) kept in
 * SharedPreferences. Strings read "" when unset.
 */
public class BasicInfoPreference {

    private static final String NAME = "basic_info";
    private static final String GENDER = "gender";
    private static final String HAIR_ID = "hair_id";
    private static final String PHONE = "phone";
    private static final String SEARCH_HISTORY = "search_history";
    private static final String HEIGHT = "height";
    private static final String WEIGHT = "weight";
    private static final String BUST = "bust";
    private static final String WAIST = "waist";
    private static final String DATA_SAVED = "data_saved";
    // true until the first-run guide has been shown (isFirst / setHasLogin)
    private static final String FIRST = "first";

    /**
     * The cached singleton, built lazily in getInstance under the class lock.
     */
    private static BasicInfoPreference sInstance;

    private final SharedPreferences mPrefs;

    private BasicInfoPreference(Context context) {
        // Uses the application context so the cached singleton never keeps an Activity alive.
        mPrefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized on the class, the same lock clearInstance takes, so two threads can't build two
     * instances at once.
     */
    public static synchronized BasicInfoPreference getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BasicInfoPreference(context);
        }
        return sInstance;
    }

    // The next getInstance builds a fresh instance.
    public void clearInstance() {
        synchronized (BasicInfoPreference.class) {
            sInstance = null;
        }
    }

    private String get(String key) {
        // The default "" means a missing key and a stored empty string read the same.
        return mPrefs.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() returns at once and reports no failure. The new value is visible to later reads
        // right away, and the disk write happens in the background.
        mPrefs.edit().putString(key, value).apply();
    }

    // "male" / "female", "" when not chosen yet
    public String getGender() {
        return get(GENDER);
    }

    public void setGender(String gender) {
        put(GENDER, gender);
    }

    public String getHairId() {
        return get(HAIR_ID);
    }

    public void setHairId(String hairId) {
        put(HAIR_ID, hairId);
    }

    public String getPhone() {
        return get(PHONE);
    }

    public void setPhone(String phone) {
        put(PHONE, phone);
    }

    // words each followed by ';'; null clears it
    public String getSearchHistory() {
        return get(SEARCH_HISTORY);
    }

    public void setSearchHistory(String history) {
        put(SEARCH_HISTORY, history);
    }

    public float getUserHeight() {
        // 0 stands for unset, so a stored 0 can't be told apart from a missing value.
        return mPrefs.getFloat(HEIGHT, 0f);
    }

    public void setUserHeight(float height) {
        mPrefs.edit().putFloat(HEIGHT, height).apply();
    }

    public float getUserWeight() {
        return mPrefs.getFloat(WEIGHT, 0f);
    }

    public void setUserWeight(float weight) {
        mPrefs.edit().putFloat(WEIGHT, weight).apply();
    }

    public float getUserBust() {
        return mPrefs.getFloat(BUST, 0f);
    }

    public float getUserWaist() {
        return mPrefs.getFloat(WAIST, 0f);
    }

    public void setUserWaist(float waist) {
        mPrefs.edit().putFloat(WAIST, waist).apply();
    }

    public boolean getUserDataSaveFlag() {
        return mPrefs.getBoolean(DATA_SAVED, false);
    }

    /**
     * A one-way flag: nothing in this class sets it back to false.
     */
    public void setUserDataHasSave() {
        mPrefs.edit().putBoolean(DATA_SAVED, true).apply();
    }

    /**
     * Defaults to true, so a fresh install reads as the first run until setHasLogin writes false.
     */
    public boolean isFirst() {
        return mPrefs.getBoolean(FIRST, true);
    }

    public void setHasLogin() {
        mPrefs.edit().putBoolean(FIRST, false).apply();
    }
}
