package com.galdeto.newphotovideo.musiclens.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The player's saved state. Lists are stored as one JSON array string per key, so the
 * StringList and ArrayList methods read and write the same lists, in order.
 */
public class Preferen {
    private final SharedPreferences preferences;

    public Preferen(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("musiclens_player", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * Gives "" for a key never stored, so callers can compare the result directly.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Gives a new, empty list for a key never stored.
     */
    public ArrayList<String> getStringList(String key) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void putStringList(String key, ArrayList<String> list) {
        preferences.edit().putString(key, new JSONArray(list).toString()).commit();
    }

    public ArrayList<String> getArrayList(String key) {
        return getStringList(key);
    }

    public void putArrayList(String key, ArrayList<String> list) {
        putStringList(key, list);
    }
}
