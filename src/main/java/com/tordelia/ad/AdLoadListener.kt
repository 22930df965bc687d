package com.tordelia.ad

/**
 * Told once when the interstitial shown for its position is closed.
 */
interface AdLoadListener {
    /**
     * Receives no arguments, so the listener must keep its own position.
     */
    fun onLoad()
}
