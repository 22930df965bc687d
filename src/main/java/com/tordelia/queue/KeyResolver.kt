/*
 * Resolves the ad unit key for each network and format. A non-empty AdConfig value is preferred;
 * otherwise the AdUnitIds value is returned as is. Each getter reads both sources on every access,
 * so the next buildQueue picks up a change. A bean whose key still ends up empty is skipped by
 * RetryRequestTask.
 */
package com.tordelia.queue

import com.tordelia.config.AdConfig
import com.tordelia.config.AdUnitIds

object KeyResolver {

    val fbBannerKey: String
        get() = if (AdConfig.instance.fbBannerId.isNotEmpty()) {
            AdConfig.instance.fbBannerId
        } else {
            AdUnitIds.instance.fbBannerId
        }

    val fbNativeKey: String
        get() = if (AdConfig.instance.fbNativeId.isNotEmpty()) {
            AdConfig.instance.fbNativeId
        } else {
            AdUnitIds.instance.fbNativeId
        }

    val fbInterstitialKey: String
        get() = if (AdConfig.instance.fbInterstitialId.isNotEmpty()) {
            AdConfig.instance.fbInterstitialId
        } else {
            AdUnitIds.instance.fbInterstitialId
        }

    val adxBannerKey: String
        get() = if (AdConfig.instance.adxBannerId.isNotEmpty()) {
            AdConfig.instance.adxBannerId
        } else {
            AdUnitIds.instance.adxBannerId
        }

    val adxInterstitialKey: String
        get() = if (AdConfig.instance.adxInterstitialId.isNotEmpty()) {
            AdConfig.instance.adxInterstitialId
        } else {
            AdUnitIds.instance.adxInterstitialId
        }

    val admobBannerKey: String
        get() = if (AdConfig.instance.admobBannerId.isNotEmpty()) {
            AdConfig.instance.admobBannerId
        } else {
            AdUnitIds.instance.admobBannerId
        }

    val admobInterstitialKey: String
        get() = if (AdConfig.instance.admobInterstitialId.isNotEmpty()) {
            AdConfig.instance.admobInterstitialId
        } else {
            AdUnitIds.instance.admobInterstitialId
        }
}
