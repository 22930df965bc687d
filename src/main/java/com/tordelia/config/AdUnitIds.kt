package com.tordelia.config

/**
 * Built-in unit ids, used by KeyResolver when the remote config gives none. Placeholders.
 */
class AdUnitIds private constructor() {
    /**
     * Each field pairs with the AdConfig field of the same name. All seven share one format.
     */
    val fbNativeId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX1"
    val fbBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX2"
    val fbInterstitialId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX3"
    val adxBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX4"
    val adxInterstitialId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX5"
    val admobInterstitialId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX6"
    val admobBannerId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX7"

    companion object {
        @JvmField
        val instance = AdUnitIds()
    }
}
