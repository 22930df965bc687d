package com.tordelia.cache

import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean

/**
 * Ready ads per RequestBean. Ads that are no longer ready (expired, shown to their cap, or
 * already shown) are dropped whenever the bean's list is read.
 */
class AdCache private constructor() {
    private val ads = HashMap<RequestBean, MutableList<BaseAd>>()
    /**
     * With a limit of one, put succeeds only when the bean holds no ready ad.
     */
    private val maxPerBean = 1

    private fun readyAds(key: RequestBean): MutableList<BaseAd> {
        val list = ads.getOrPut(key) { ArrayList() }
        // Every read prunes the list, so size and firstOrNull count only ready ads.
        list.removeAll { !it.isReady() }
        return list
    }

    fun get(key: RequestBean): BaseAd? = readyAds(key).firstOrNull()

    fun isFull(key: RequestBean): Boolean = readyAds(key).size >= maxPerBean

    /**
     * Returns false when the bean already holds enough ready ads, so the ad is not kept.
     */
    fun put(key: RequestBean, ad: BaseAd): Boolean {
        if (isFull(key)) {
            return false
        }
        // The list exists here, because isFull just ran getOrPut for this key.
        ads[key]!!.add(ad)
        return true
    }

    /**
     * Returns false when the bean has no list or the ad isn't in it.
     */
    fun remove(key: RequestBean, ad: BaseAd): Boolean = ads[key]?.remove(ad) ?: false

    companion object {
        @JvmField
        val instance = AdCache()

        @JvmStatic
        fun getInstance() = instance
    }
}
