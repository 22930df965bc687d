/*
 * Loads one Ad Manager smart banner for a queued request and feeds its SDK callbacks into the
 * shared ad state, in the same way as the large banner task. load builds an empty
 * SmallBannerAdHolder and a view, starts the request and returns. A failure drops the request from
 * AdStateStore and, while active, passes control along requestChain. A success fills the holder,
 * caches it and notifies the loader registered for this position. Opening the ad is counted as a
 * click and evicts the holder from AdCache.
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

class SmallBannerTask(position: Int, reqBean: RequestBean) : QueueAd(position, reqBean) {


    override fun load() {
        // The holder has no view until onAdLoaded sets extra and loadTime, so it is cached only
        // from that callback.
        val holder:SmallBannerAdHolder =SmallBannerAdHolder(requestQueueBean, null)
        val adView: PublisherAdView = PublisherAdView(AdContext.appContext)
        // SMART_BANNER sizes the ad to the screen width, unlike the LARGE_BANNER used for the
        // large banner task.
        adView.setAdSizes(AdSize.SMART_BANNER)
        adView.adUnitId = requestQueueBean.key
        adView.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
                Logger.log("Adx_smallbanner", " FailedToLoad= " + i)
                val data: MutableMap<String, String> = HashMap()
                data["ErrorCode"] = "$i"
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_smallbanner_failed", data)
                AdStatsReporter.instance.reportError(requestQueueBean, position, i)
                // The bean is removed on failure as on load, so AdStateStore.beans holds it only
                // until the SDK answers.
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // Only an active task hands the failure on to the next entry of requestChain.
                if (isActive) requestChain!!.sendNext()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Logger.log("Adx_smallbanner", " Opened")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_smallbanner_click")
                // Click stats use holder.position rather than the task's own position.
                AdStatsReporter.instance.reportClick(requestQueueBean, holder.position)
                // After an open, the holder is no longer held in AdCache.
                AdCache.getInstance().remove(requestQueueBean, holder)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Logger.log("Adx_smallbanner", " loaded")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_smallbanner_load")
                AdStatsReporter.instance.reportLoad(requestQueueBean, position)
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // The view and load time must be set before put, since isReady reads both.
                holder.extra=adView
                holder.loadTime= System.currentTimeMillis()
                // put returns false when the holder was not cached; enqueue then requests again.
                val cached: Boolean = AdCache.getInstance().put(requestQueueBean, holder)
                // The position's loader is told even when put returned false, and this happens
                // before enqueue starts a new request.
                val adListener:AdListener2? =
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
