/*
 * Reads and writes boolean flags in one private preferences file, such as the unread-push flag
 * that MessageReceiver sets and WelfareFragment reads.
 */
package com.altatix.utlis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SharedPreferencesUtils {

    private static final String PREF_NAME = "altatix_prefs";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after it sees the new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
