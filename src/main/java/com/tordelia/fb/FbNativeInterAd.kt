/*
 * Wraps a native ad kept in extra for full screen display. isReady needs a loaded, valid ad, and
 * load runs the base logic, then opens FbNativeInterActivity.
 */
package com.tordelia.fb

import com.facebook.ads.NativeAd
import com.tordelia.AdContext
import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean

class FbNativeInterAd(reqBean: RequestBean, extra: Any?) :
    BaseAd(reqBean, extra) {
    override fun isReady(): Boolean {
        val ad = extra as NativeAd?
        return ad!!.isAdLoaded && !ad.isAdInvalidated
    }

    override fun load(position: Int): Boolean {
        super.load(position)

        val ad = extra as NativeAd?
        if (!ad!!.isAdInvalidated) {
            FbNativeInterActivity.launch(AdContext.appContext!!, this)
            return true
        }
        return false
    }
}
