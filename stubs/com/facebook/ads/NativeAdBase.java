// Stand-in for Facebook Audience Network's NativeAdBase: a plain placeholder, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Shared by NativeAd and NativeBannerAd; the ad texts are fixed placeholders. */
public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;
    private boolean loaded;
    View registeredView;

    NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = false;
        AudienceNetworkAds.load(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false in this stub, unlike Audience Network, where a loaded ad can later report
     * itself invalidated.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "This is a placeholder ad.";
    }

    public String getAdSocialContext() {
        return "Placeholder";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
