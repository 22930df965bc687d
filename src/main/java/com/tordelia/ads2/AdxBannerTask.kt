/*
 * Loads one large Ad Manager banner for a queued request and links the SDK callbacks to the shared
 * ad state. load builds an empty holder and a view, starts the request and returns, and the
 * callbacks do the rest. A failure drops the request from AdStateStore and, while the task is
 * active, passes control to the next entry in requestChain. A success fills the holder, caches it
 * and tells any loader waiting at this position. Opening the ad counts as a click and evicts the
 * holder from AdCache.
 */
package com.tordelia.ads2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tordelia.AdContext
import com.tordelia.AdManager
import com.tordelia.Logger
import com.tordelia.ad.AdListener2
import com.tordelia.ad.QueueAd
import com.tordelia.cache.AdCache
import com.tordelia.cache.AdStateStore
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker
import java.util.HashMap

class AdxBannerTask(position: Int, reqBean: RequestBean) : QueueAd(position, reqBean) {


    override fun load() {
        // The holder starts with no view, and extra and loadTime are filled only in onAdLoaded, so
        // that callback is the only place it is put into the cache.
        val holder:BannerAdHolder = BannerAdHolder(requestQueueBean, null)
        val adView: PublisherAdView = PublisherAdView(AdContext.appContext)
        adView.setAdSizes(AdSize.LARGE_BANNER)
        adView.adUnitId = requestQueueBean.key
        adView.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
                val data: MutableMap<String, String> = HashMap()
                data["ErrorCode"] = "$i"
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_banner_failed", data)
                AdStatsReporter.instance.reportError(requestQueueBean, position, i)
                Logger.log("Adx_banner", " FailedToLoad" + i)
                // The bean leaves AdStateStore.beans on failure as well as on load, so it stays in
                // that set only until the SDK answers.
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // A failure moves on to the next source only while this task is active; an
                // inactive task stops here.
                if (isActive) requestChain!!.sendNext()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Logger.log("Adx", " Opened")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_banner_click")
                // Click stats use holder.position, not the task's own position.
                AdStatsReporter.instance.reportClick(requestQueueBean, holder.position)
                // Evicting on open means a clicked banner is no longer held in AdCache.
                AdCache.getInstance().remove(requestQueueBean, holder)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_banner_load")
                AdStatsReporter.instance.reportLoad(requestQueueBean, position)
                Logger.log("Adx_banner", " loaded")
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // The view and load time must be set before put, since isReady reads both.
                holder.extra=adView
                holder.loadTime= System.currentTimeMillis()
                // put returns false when the holder was not cached; enqueue then requests again.
                val cached: Boolean = AdCache.getInstance().put(requestQueueBean, holder)
                // The loader for this position is told even when put returned false, and this
                // happens before enqueue starts a new request.
                val adListener: AdListener2? =
                    AdManager.instance.loaders.get(position)
                if (null != adListener)
                    adListener.onAdLoaded(holder)
                if (!cached) {
                    enqueue()
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                Logger.log("Adx", " Clicked")
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        }
        adView.loadAd(PublisherAdRequest.Builder().build())
    }
}
