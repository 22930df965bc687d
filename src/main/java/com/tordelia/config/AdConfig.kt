package com.tordelia.config

/**
 * Unit ids from the remote config; an empty value means KeyResolver uses the built-in id.
 */
class AdConfig private constructor() {
    /**
     * These are vars so they can be set at runtime through Kotlin setters such as setFbNativeId.
     */
    var fbNativeId = ""
    var fbBannerId = ""
    var fbInterstitialId = ""
    var adxBannerId = ""
    var adxInterstitialId = ""
    var admobInterstitialId = ""
    var admobBannerId = ""

    companion object {
        @JvmField
        val instance = AdConfig()
    }
}
