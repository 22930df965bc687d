// Stand-in for Facebook Audience Network's InterstitialAdListener: a plain placeholder, not the real SDK.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
