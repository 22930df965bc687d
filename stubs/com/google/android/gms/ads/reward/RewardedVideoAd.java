// Stand-in for Google Mobile Ads' RewardedVideoAd: a plain placeholder, not the real SDK.
// Instances come from MobileAds.getRewardedVideoAdInstance(Context).
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Lacks the real interface's show, pause, resume and destroy.
 */
public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    RewardedVideoAdListener getRewardedVideoAdListener();

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();
}
