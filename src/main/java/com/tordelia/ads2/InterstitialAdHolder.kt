/*
 * Holds a loaded interstitial: isReady needs the SDK's isLoaded flag and an age under 30 minutes,
 * and load(position) shows the ad at once and always returns true.
 */
package com.tordelia.ads2

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean

class InterstitialAdHolder(reqBean: RequestBean, extra: Any?) : BaseAd(reqBean, extra) {
    private val expirySeconds = 30* 60


    override fun isReady(): Boolean =
        (extra as PublisherInterstitialAd).isLoaded && System.currentTimeMillis() < loadTime + expirySeconds * 1000

    override fun load(position: Int): Boolean {
        super.load(position)
        val interstitialAd = (extra as PublisherInterstitialAd?)!!
        interstitialAd.show()
        return true
    }
}
