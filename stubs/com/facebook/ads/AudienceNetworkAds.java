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

    /** Reports one load on the main looper: the next queued failure, or onLoaded then success. */
    static void load(Ad ad, AdListener listener, Runnable onLoaded) {
        final Integer failure = takeFailure();
        post(() -> {
            if (failure != null) {
                if (listener != null) listener.onError(ad, new AdError(failure, "Ad failed to load"));
                return;
            }
            onLoaded.run();
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
