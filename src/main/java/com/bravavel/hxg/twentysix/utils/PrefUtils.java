/*
 * Wraps one private SharedPreferences file named twentysix, keyed by PrefKey constants. LoginUtils
 * and HttpManager read the login state, user id and token from here.
 */
package com.bravavel.hxg.twentysix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravavel.hxg.twentysix.base.MyApplication;

/**
 * The app's stored settings: login state, the user and the cached counts.
 */
public class PrefUtils {

    public enum PrefKey {
        /**
         * Each constant's name() is the stored key, so renaming a constant loses whatever was
         * stored under the old name.
         */
        SCNUM, FBNUM, LOGINSTATE, USERNAME, USERTOKEN, USERID
    }

    private static final PrefUtils instance = new PrefUtils();

    public static PrefUtils getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Fetched on every call through the application instance, so MyApplication must exist
        // before any read or write.
        return MyApplication.getInstance().getSharedPreferences("twentysix", Context.MODE_PRIVATE);
    }

    public int getInt(PrefKey key, int defValue) {
        return prefs().getInt(key.name(), defValue);
    }

    public void putInt(PrefKey key, int value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it already sees the new value.
        prefs().edit().putInt(key.name(), value).apply();
    }

    public String getString(PrefKey key, String defValue) {
        return prefs().getString(key.name(), defValue);
    }

    public void putString(PrefKey key, String value) {
        prefs().edit().putString(key.name(), value).apply();
    }

    public void remove(PrefKey key) {
        prefs().edit().remove(key.name()).apply();
    }
}
