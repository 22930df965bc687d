package com.tordelia.config

/**
 * The placements AdRequestConfig.buildQueue knows. A, C, F and I queue banners and native ads;
 * B, D, E, G, H and J queue interstitials.
 */
class AdSourceTypes private constructor() {
    fun placementA() = 1
    fun placementB() = 2
    fun placementC() = 3
    fun placementD() = 4
    fun placementE() = 5
    fun placementF() = 6
    fun placementG() = 7
    fun placementH() = 8
    fun placementI() = 9
    fun placementJ() = 10

    /**
     * Where each screen's ad lands.
     */
    object AdPlacement {
        /**
         * Several names share one placement, so ads for those screens share a queue.
         */
        @JvmStatic fun splashBanner() = instance.placementA()
        @JvmStatic fun settingBanner() = instance.placementC()
        @JvmStatic fun bannerPlacement() = instance.placementF()
        /**
         * getPlacement and getPrimaryPlacement both return B.
         */
        @JvmStatic fun getPlacement() = instance.placementB()
        @JvmStatic fun getPrimaryPlacement() = instance.placementB()
        @JvmStatic fun interstitialPlacement() = instance.placementD()
        @JvmStatic fun exitPlacement() = instance.placementE()
        @JvmStatic fun settingExit() = instance.placementG()
        @JvmStatic fun getSecondaryPlacement() = instance.placementG()
        @JvmStatic fun splashPause() = instance.placementH()
        @JvmStatic fun clearHistoryPlacement() = instance.placementJ()
    }

    companion object {
        @JvmField
        val instance = AdSourceTypes()
    }
}
