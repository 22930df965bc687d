/*
 * Turns a RequestBean into the loader that performs it. createLoader picks a network branch by
 * adSource, and that branch picks a loader class by adType, passing the placement and bean to its
 * constructor. A source or format with no branch yields null, and both callers then start nothing.
 */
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
     * Sources are compared with == in the order Facebook, AdX, AdMob, and the first id equal to
     * bean.adSource wins. RetryRequestTask passes its ad type as placement.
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
     * The Facebook network accepts native, native interstitial, banner, native banner and
     * interstitial ads.
     */
    private fun createPrimaryLoader(placement: Int, bean: RequestBean): QueueAd? {
        // There is no smallBanner branch here, so a Facebook bean in that format yields null.
        // AdRequestConfig gives Facebook only banner, nativeAd, interstitial and
        // nativeInterstitial.
        val adType = bean.adType
        return if (adType == AdFormat.instance.nativeAd()) {
            FbNativeRequest2(placement, bean)
        } else if (adType == AdFormat.instance.nativeInterstitial()) {
            FbNativeInterRequest(placement, bean)
        } else if (adType == AdFormat.instance.banner()) {
            FbBannerRequest(placement, bean)
        } else if (adType == AdFormat.instance.nativeBanner()) {
            FbNativeBannerRequest2(placement, bean)
        } else if (adType == AdFormat.instance.interstitial()) {
            FbInterstitialLoader(placement, bean)
        } else null
    }

    /**
     * AdX accepts banner, small banner, interstitial and rewarded ads. AdX beans built by
     * AdRequestConfig ask for no rewarded ad.
     */
    private fun createSecondaryLoader(placement: Int, bean: RequestBean): QueueAd? {
        val adType = bean.adType
        return if (adType == AdFormat.instance.banner()) {
            AdxBannerTask(placement, bean)
        } else if (adType == AdFormat.instance.smallBanner()) {
            SmallBannerTask(placement, bean)
        } else if (adType == AdFormat.instance.interstitial()) {
            AdxInterstitialTask(placement, bean)
        } else if (adType == AdFormat.instance.rewarded()) {
            AdxRewardedTask(placement, bean)
        } else {
            null
        }
    }

    /**
     * AdMob accepts banner, small banner and interstitial ads.
     */
    private fun createTertiaryLoader(placement: Int, bean: RequestBean): QueueAd? {
        // For AdMob, the banner format maps to MediumRectangleAdLoader. Queues from
        // AdRequestConfig give AdMob only smallBanner and interstitial, so those queues never
        // reach that branch.
        val adType = bean.adType
        return if (adType == AdFormat.instance.banner()) {
            MediumRectangleAdLoader(placement, bean)
        } else if (adType == AdFormat.instance.smallBanner()) {
            SmallBannerAdLoader(placement, bean)
        } else if (adType == AdFormat.instance.interstitial()) {
            InterstitialAdLoader(placement, bean)
        } else {
            null
        }
    }
}
