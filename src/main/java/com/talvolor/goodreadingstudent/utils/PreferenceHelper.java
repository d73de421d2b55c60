package com.talvolor.goodreadingstudent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvolor.goodreadingstudent.StudentApplication;

/**
 * A named SharedPreferences file of the application (the app uses "config"). Every write is
 * committed at once, so a read right after it sees the new value.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    private PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceHelper getInstance(String name) {
        return new PreferenceHelper(StudentApplication.getInstance()
                .getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** The stored string, or "" when nothing is stored under the key. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
