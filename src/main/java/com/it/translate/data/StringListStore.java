/*
 * Stores a list of strings under one base key in SharedPreferences. The count goes under the key
 * plus a decoded suffix, and each element goes under the key followed by its index. For example,
 * base key h with three items writes h0, h1 and h2.
 */
package com.it.translate.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.it.translate.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class StringListStore {

    public static final String PREFS_NAME = StringDecoder.decode("");

    private static void saveInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private static void saveString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Appends by reloading the whole list, adding one value and rewriting the count and every
     * element. An n-item list therefore costs n+2 commits.
     */
    public static void appendItem(Context context, String key, String value) {
        List<String> list = loadList(context, key);
        list.add(value);
        if (list == null)
            return;
        int size = list.size();

        // the list is stored as a count entry plus one entry per index
        saveInt(context, key + StringDecoder.decode(""), size);
        // Elements are written in index order after the count, so the new count is saved before
        // all elements exist.
        for (int i = 0; i < size; i++) {
            saveString(context, key + i, list.get(i));
        }
    }

    private static int loadInt(Context context, String key, int def) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        int ret = settings.getInt(key, def);
        return ret;
    }

    private static String loadString(Context context, String key, String def) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String ret = settings.getString(key, def);
        return ret;
    }

    public static List<String> loadList(Context context, String key) {
        List<String> ret = new ArrayList<String>();
        // A missing count reads as 0, giving an empty list.
        int size = loadInt(context, key + StringDecoder.decode(""), 0);
        for (int i = 0; i < size; i++) {
            // A missing element entry adds null, so the returned list always has exactly the
            // stored count of items.
            String tmp = loadString(context, key + i, null);
            ret.add(tmp);
        }
        return ret;
    }

}
