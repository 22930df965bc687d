package com.tordelia.ad

import android.content.Context
import android.view.ViewGroup
import com.tordelia.cache.AdCache
import com.tordelia.queue.RequestBean

/**
 * A loaded ad held in extra, cached under its RequestBean. show puts a banner or native ad into
 * a container; load shows an interstitial. Both count a use and remember the position.
 */
abstract class BaseAd(val reqBean: RequestBean, var extra: Any?) {
    /**
     * Stays -1 until the ad is first shown, loaded or reported.
     */
    var position = -1
    /**
     * Counts calls to show and load. Overrides must call super to keep the count.
     */
    var loadCount = 0
    var loadTime = 0L

    /**
     * An ad is ready while extra holds something. AdCache drops it once this turns false.
     */
    open fun isReady(): Boolean = extra != null

    open fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        this.position = position
        loadCount++
    }

    open fun load(position: Int): Boolean {
        this.position = position
        loadCount++
        return true
    }

    /**
     * Marks the ad as used up: it leaves the cache, so the next request loads a fresh one.
     */
    fun reportFailure(position: Int) {
        this.position = position
        // Only the cache entry is removed; extra stays set.
        AdCache.instance.remove(reqBean, this)
    }
}
