/*
 * Wraps an AdMob InterstitialAd held in extra: it is ready once the ad reports loaded, and load
 * runs the base load, shows the ad at once and returns true.
 */
package com.tordelia.ads

import com.google.android.gms.ads.InterstitialAd
import com.tordelia.ad.BaseAd

class InterstitialAd2(reqBean: com.tordelia.queue.RequestBean, extra : Any?) :
    BaseAd(reqBean,extra)
{
    override fun isReady(): Boolean {
        val ad = extra as InterstitialAd
        return ad.isLoaded
    }

    override fun load(index: Int) : Boolean
    {
        super.load(index)
        val ad = extra as InterstitialAd?
        ad!!.show()
        return true

    }
}
