// Stand-in for Facebook Audience Network's AudienceNetworkAds: a plain placeholder, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayDeque;

public final class AudienceNetworkAds {
    private static final ArrayDeque<Integer> pendingFailures = new ArrayDeque<>();
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static synchronized boolean isInitialized(Context context) {
        return initialized;
    }

    public static synchronized void initialize(Context context) {
        initialized = true;
    }

    /** Test hook: the next Facebook load of any kind reports onError with this code. Calls queue up. */
    public static synchronized void failNextLoad(int errorCode) {
        pendingFailures.add(errorCode);
    }

    /** The error code the current load must fail with, or null if it succeeds. */
    static synchronized Integer takeFailure() {
        return pendingFailures.poll();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
