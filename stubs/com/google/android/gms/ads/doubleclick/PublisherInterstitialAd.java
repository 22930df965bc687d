// Stand-in for Google Mobile Ads' PublisherInterstitialAd: a plain placeholder, not the real SDK.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import com.google.android.gms.ads.InterstitialAd;

/** Loads and shows like InterstitialAd (loadAd takes a PublisherAdRequest). */
public class PublisherInterstitialAd extends InterstitialAd {
    public PublisherInterstitialAd(Context context) {
        super(context);
    }
}
