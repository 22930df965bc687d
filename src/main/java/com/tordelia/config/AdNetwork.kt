package com.tordelia.config

/**
 * Ids of the ad networks a RequestBean can name as its source.
 */
class AdNetwork private constructor() {
    /**
     * Fixed ids 1 to 3; a RequestBean names one of them.
     */
    val facebookId = 1
    val admobId = 2
    val adxId = 3

    companion object {
        @JvmField
        val instance = AdNetwork()
    }
}
