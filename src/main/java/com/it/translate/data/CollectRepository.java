/*
 * Keeps each user's collected entries as one JSON list in a SharedPreferences file, keyed by
 * username. Every operation reads the whole list through getCollects and works on it in memory.
 * Removal writes the whole list back through saveCollects, so the stored string always holds the
 * full list.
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

public class CollectRepository {

    public static final String PREFS_NAME = StringDecoder.decode("");


    /**
     * Writes the serialised list even when it is empty, replacing any earlier value; commit()
     * writes synchronously and blocks until done.
     */
    public static void saveCollects(String username, List<BeanCollect> collectList) {
        SharedPreferences settings = App.instance.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        String strJson = JsonUtil.toJson(collectList);
        editor.putString(username, strJson);
        editor.commit();
    }

    public static List<BeanCollect> getCollects(String username) {
        SharedPreferences settings = App.instance.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        List<BeanCollect> firstList = new ArrayList<>();
        // A username with nothing stored yields a new empty list; otherwise the result is whatever
        // JsonUtil parses from the stored string.
        String strJson = settings.getString(username, null);
        if (strJson == null) return firstList;

        List<BeanCollect> list = JsonUtil.fromJson(strJson, BeanCollect.class);
        return list;
    }

    public static List<BeanCollect> removeCollect(String username, String toname) {
        List<BeanCollect> lastList = new ArrayList<>();
        List<BeanCollect> firstList = getCollects(username);

        // An empty or null toname removes nothing but still rewrites the stored list. Otherwise
        // every match is removed: toNames [a, b, a] with toname a leaves [b].
        if (!TextUtils.isEmpty(toname)) {
            for (int i = 0; i < firstList.size(); i++) {
                BeanCollect result = firstList.get(i);
                // Every stored entry needs a non-null toName, because equals is called on it.
                if (!result.toName.equals(toname)) {
                    lastList.add(result);
                }
            }
        } else {
            lastList = firstList;
        }
        saveCollects(username, lastList);
        return lastList;
    }

    public static boolean containsCollect(String username, String toname) {
        boolean contains = false;
        List<BeanCollect> firstList = getCollects(username);
        // Returns false for an empty or null toname and stops at the first entry whose toName
        // matches.
        if (!TextUtils.isEmpty(toname)) {
            for (int i = 0; i < firstList.size(); i++) {
                BeanCollect result = firstList.get(i);
                if (result.toName.equals(toname)) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }
}
