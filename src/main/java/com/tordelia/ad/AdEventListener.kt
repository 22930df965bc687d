package com.tordelia.ad

/**
 * Told when a rewarded ad rewards (onShow) and when it is closed.
 */
interface AdEventListener {
    /**
     * Called when the reward is earned, not when the ad first appears.
     */
    fun onShow()
    fun onClose()
}
