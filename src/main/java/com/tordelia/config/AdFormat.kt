package com.tordelia.config

/**
 * Ad formats a RequestBean can ask for; RequestLoaderFactory picks the loader by network and
 * format.
 */
class AdFormat private constructor() {
    /**
     * These are functions, not constants, so callers go through instance. For example,
     * AdFormat.instance.banner() is 2.
     */
    fun nativeAd() = 1
    fun banner() = 2
    fun nativeBanner() = 3
    fun smallBanner() = 4
    fun interstitial() = 5
    fun rewarded() = 6
    fun nativeInterstitial() = 7

    companion object {
        @JvmField
        val instance = AdFormat()
    }
}
