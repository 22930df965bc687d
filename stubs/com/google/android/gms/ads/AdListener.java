// Stand-in for Google Mobile Ads' AdListener: a plain placeholder, not the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdClicked() {}

    public void onAdLeftApplication() {}

    public void onAdImpression() {}
}
