package com.tordelia.ad

/**
 * Told when a banner or native ad has loaded for the position it was registered under.
 */
interface AdListener2 {
    /**
     * Receives the loaded ad itself, ready to be passed to BaseAd.show.
     */
    fun onAdLoaded(baseAd: BaseAd)
}
