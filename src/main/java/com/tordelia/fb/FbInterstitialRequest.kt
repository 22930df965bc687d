/*
 * Wraps a Facebook InterstitialAd kept in extra. isReady needs the ad loaded and not invalidated.
 * load(position) passes the position to the base class, then shows the ad unless it is
 * invalidated.
 */
package com.tordelia.fb

import com.facebook.ads.InterstitialAd
import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean

class FbInterstitialRequest(reqBean: RequestBean, extra: Any?) : BaseAd(reqBean, extra) {

    override fun isReady(): Boolean {
        val interstitialAd = (extra as InterstitialAd?)!!
        return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()
    }

    override fun load(position: Int): Boolean {
        super.load(position)
        val interstitialAd = (extra as InterstitialAd?)!!
        if (!interstitialAd.isAdInvalidated()) {
            return interstitialAd.show()
        }
        return false
    }
}
