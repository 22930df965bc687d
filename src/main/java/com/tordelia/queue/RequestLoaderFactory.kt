package com.tordelia.queue

import com.network.ads.FbBannerRequest
import com.tordelia.ad.QueueAd
import com.tordelia.ads.InterstitialAdLoader
import com.tordelia.ads.MediumRectangleAdLoader
import com.tordelia.ads.SmallBannerAdLoader
import com.tordelia.ads2.AdxBannerTask
import com.tordelia.ads2.AdxInterstitialTask
import com.tordelia.ads2.AdxRewardedTask
import com.tordelia.ads2.SmallBannerTask
import com.tordelia.config.AdFormat
import com.tordelia.config.AdNetwork
import com.tordelia.fb.FbInterstitialLoader
import com.tordelia.fb.FbNativeBannerRequest2
import com.tordelia.fb.FbNativeInterRequest
import com.tordelia.fb.FbNativeRequest2

object RequestLoaderFactory {
    /**
     * Picks a loader by network first, then by format. Any unlisted pair returns null, and callers
     * then skip the bean.
     */
    fun createLoader(placement: Int, bean: RequestBean): QueueAd? {
        val adSource = bean.adSource
        return if (adSource == AdNetwork.instance.facebookId) {
            createPrimaryLoader(placement, bean)
        } else if (adSource == AdNetwork.instance.adxId) {
            createSecondaryLoader(placement, bean)
        } else if (adSource == AdNetwork.instance.admobId) {
            createTertiaryLoader(placement, bean)
        } else {
            null
        }
    }

    /**
     * The Facebook network accepts formats A, G, B, C and E.
     */
    private fun createPrimaryLoader(placement: Int, bean: RequestBean): QueueAd? {
        val adType = bean.adType
        return if (adType == AdFormat.instance.formatA()) {
            FbNativeRequest2(placement, bean)
        } else if (adType == AdFormat.instance.formatG()) {
            FbNativeInterRequest(placement, bean)
        } else if (adType == AdFormat.instance.formatB()) {
            FbBannerRequest(placement, bean)
        } else if (adType == AdFormat.instance.formatC()) {
            FbNativeBannerRequest2(placement, bean)
        } else if (adType == AdFormat.instance.formatE()) {
            FbInterstitialLoader(placement, bean)
        } else null
    }

    /**
     * AdX accepts formats B, D, E and F. AdX beans built by AdRequestConfig use only B, D and E.
     */
    private fun createSecondaryLoader(placement: Int, bean: RequestBean): QueueAd? {
        val adType = bean.adType
        return if (adType == AdFormat.instance.formatB()) {
            AdxBannerTask(placement, bean)
        } else if (adType == AdFormat.instance.formatD()) {
            SmallBannerTask(placement, bean)
        } else if (adType == AdFormat.instance.formatE()) {
            AdxInterstitialTask(placement, bean)
        } else if (adType == AdFormat.instance.formatF()) {
            AdxRewardedTask(placement, bean)
        } else {
            null
        }
    }

    /**
     * AdMob accepts formats B, D and E.
     */
    private fun createTertiaryLoader(placement: Int, bean: RequestBean): QueueAd? {
        val adType = bean.adType
        return if (adType == AdFormat.instance.formatB()) {
            MediumRectangleAdLoader(placement, bean)
        } else if (adType == AdFormat.instance.formatD()) {
            SmallBannerAdLoader(placement, bean)
        } else if (adType == AdFormat.instance.formatE()) {
            InterstitialAdLoader(placement, bean)
        } else {
            null
        }
    }
}
