// Stand-in for Google Mobile Ads' InterstitialAd: a plain placeholder, not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        // No unit id check; the library throws IllegalStateException when it is unset.
        loaded = false;
        MobileAds.load(adListener, () -> loaded = true);
    }

    /** Reports opened, then closed in a later message; the ad is no longer loaded afterwards. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        MobileAds.post(() -> {
            if (adListener != null) adListener.onAdOpened();
            MobileAds.post(() -> {
                if (adListener != null) adListener.onAdClosed();
            });
        });
    }
}
