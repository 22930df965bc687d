/*
 * Thin typed wrappers over one private SharedPreferences file. Each put method writes a single
 * int, boolean or string with a synchronous commit. Each get method reads the value back, falling
 * back to the caller's default. KEY_SOUND and KEY_THEME are shared key names for callers.
 */
package com.it.translate.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.it.translate.StringDecoder;

public class PrefsUtil {
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_SOUND = StringDecoder.decode("");
    public static final String KEY_THEME = StringDecoder.decode("");

    /**
     * commit() blocks until the value is on disk, so each put does file I/O on the calling thread.
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    /**
     * A key that holds a value of another type makes the typed getter throw ClassCastException
     * rather than return the default.
     */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }
}
