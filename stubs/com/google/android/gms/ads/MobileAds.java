// Stand-in for Google Mobile Ads' MobileAds: a plain placeholder, not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.WeakHashMap;

public final class MobileAds {
    private static final ArrayDeque<Integer> pendingFailures = new ArrayDeque<>();
    private static final Map<Context, RewardedVideoAd> rewardedAds = new WeakHashMap<>();

    private MobileAds() {}

    /**
     * Empty here; the real SDK initializes with the application ID.
     */
    public static void initialize(Context context, String applicationId) {
    }

    /** One rewarded ad object per context. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        RewardedVideoAd ad = rewardedAds.get(context);
        if (ad == null) {
            ad = new Rewarded();
            rewardedAds.put(context, ad);
        }
        return ad;
    }

    /** Test hook: the next Google load of any kind reports failure with this code. Calls queue up. */
    public static synchronized void failNextLoad(int errorCode) {
        pendingFailures.add(errorCode);
    }

    /** The error code the current load must fail with, or null if it succeeds. */
    static synchronized Integer takeFailure() {
        return pendingFailures.poll();
    }

    /** Reports one load on the main looper: the next queued failure, or onLoaded then success. */
    static void load(AdListener listener, Runnable onLoaded) {
        // Nothing is fetched: success unless failNextLoad queued a code, unlike the real SDK.
        final Integer failure = takeFailure();
        post(() -> {
            if (failure != null) {
                if (listener != null) listener.onAdFailedToLoad(failure);
                return;
            }
            onLoaded.run();
            if (listener != null) listener.onAdLoaded();
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final class Rewarded implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public RewardedVideoAdListener getRewardedVideoAdListener() {
            return listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            loaded = false;
            final Integer failure = takeFailure();
            post(() -> {
                if (failure != null) {
                    if (listener != null) listener.onRewardedVideoAdFailedToLoad(failure);
                    return;
                }
                loaded = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }
    }
}
