package com.galdeto.newphotovideo.statusserver.extras;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values kept in the app's preferences, such as the ad "clickCount". Both pairs of methods
 * read and write the same store, so a key set through one pair is seen through the other. A key
 * never set reads as 0.
 */
public class UtilsV {

    private static final String PREFS_NAME = "story_saver_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getIntPref(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void setIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getIntPref(context, key);
    }

    public static void setInt(Context context, String key, int value) {
        setIntPref(context, key, value);
    }
}
