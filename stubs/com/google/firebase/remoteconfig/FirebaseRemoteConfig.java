// Stand-in for Firebase Remote Config's main class: a small working replacement, not the real library.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the in-app defaults. There is no server: a fetch always fails, so reads answer from
 * the defaults.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /** The single instance. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Sets the config settings. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /** Info about this instance. */
    public Info getInfo() {
        return new Info(settings);
    }

    /**
     * Sets the in-app defaults from an XML resource in Firebase's defaults format:
     * {@code <defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>}.
     * The resource is read through com.it.translate.App.instance.
     */
    public void setDefaults(int xmlResId) {
        // Needs App.instance set first; the real client uses its own app context.
        Context context = com.it.translate.App.instance;
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        read.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read remote config defaults resource " + xmlResId, e);
        }
        defaults.clear();
        defaults.putAll(read);
    }

    /** Fetches values; with no server to reach, the returned task always fails. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<>(new Exception("No Remote Config server is reachable: nothing was fetched"));
    }

    /** Makes fetched values active; false, since nothing is ever fetched. */
    public boolean activateFetched() {
        return false;
    }

    /** The string value for the key, or "". */
    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** The boolean value for the key: true only for "true" (any case). */
    public boolean getBoolean(String key) {
        // The real client also reads 1, t, yes, y and on as true.
        return "true".equalsIgnoreCase(defaults.get(key));
    }

    /** The long value for the key, or 0 if missing or not a number. */
    public long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** What getInfo() returns. */
    public static class Info {
        private final FirebaseRemoteConfigSettings settings;

        Info(FirebaseRemoteConfigSettings settings) {
            this.settings = settings;
        }

        public FirebaseRemoteConfigSettings getConfigSettings() {
            return settings;
        }
    }
}
