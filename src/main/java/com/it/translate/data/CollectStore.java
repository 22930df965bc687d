/*
 * Per-user JSON list of collected entries in SharedPreferences, keyed by username. Reads go
 * through getCollects. saveCollects only stores non-empty lists, so clearing goes through
 * replaceCollects, which writes unconditionally.
 */
package com.it.translate.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.json.util.JsonUtil;
import com.it.translate.App;
import com.it.translate.StringDecoder;
import com.it.translate.bean.BeanCollect;

import java.util.ArrayList;
import java.util.List;

public class CollectStore {

    public static final String PREFS_NAME = StringDecoder.decode("");

    public static void saveCollects(String username, List<BeanCollect> collectList) {
        SharedPreferences settings = App.instance.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        // A null or empty list returns without writing, leaving the previously stored list in
        // place; this is why clearCollects uses replaceCollects instead.
        if (collectList == null || collectList.size() <= 0) return;
        String strJson = JsonUtil.toJson(collectList);
        editor.putString(username, strJson);
        editor.commit();
    }

    public static List<BeanCollect> getCollects(String username) {
        SharedPreferences settings = App.instance.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        List<BeanCollect> firstList = new ArrayList<>();
        String strJson = settings.getString(username, null);
        if (strJson == null) return firstList;
        List<BeanCollect> list = JsonUtil.fromJson(strJson, BeanCollect.class);
        return list;
    }

    /**
     * name is the username key here; returns false for an empty toname and true at the first
     * matching toName.
     */
    public static boolean containsToName(String name, String toname) {
        boolean contains = false;
        List<BeanCollect> firstList = getCollects(name);
        if (!TextUtils.isEmpty(toname)) {
            for (int i = 0; i < firstList.size(); i++) {
                BeanCollect beanCollect = firstList.get(i);
                if (beanCollect.toName.equals(toname)) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    /**
     * Loads, empties and stores the list, then returns the same now-empty list object.
     */
    public static List<BeanCollect> clearCollects(String username) {
        List<BeanCollect> collects = getCollects(username);
        collects.clear();
        replaceCollects(username, collects);
        return collects;
    }

    /**
     * Unlike saveCollects, this writes even an empty list, overwriting whatever was stored for the
     * username.
     */
    public static void replaceCollects(String username, List<BeanCollect> list) {
        SharedPreferences settings = App.instance.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        String strJson = JsonUtil.toJson(list);
        editor.putString(username, strJson);
        editor.commit();
    }

}
