/*
 * Loads one full-screen Ad Manager interstitial for a queued request and keeps the shared cache
 * and listener maps in step with its lifecycle. load creates the holder and the SDK ad, starts the
 * request and returns, and everything else happens in callbacks. A failed load clears the
 * request's AdStateStore entry and, when active, hands over to requestChain. A successful load
 * fills the holder and caches it. Showing goes through InterstitialAdHolder.load, and only the
 * close callback frees the cache entry and the waiting listener.
 */
package com.tordelia.ads2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.tordelia.AdContext
import com.tordelia.AdManager
import com.tordelia.Logger
import com.tordelia.ad.AdLoadListener
import com.tordelia.ad.QueueAd
import com.tordelia.cache.AdCache
import com.tordelia.cache.AdStateStore
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker
import java.util.HashMap

class AdxInterstitialTask(position: Int, reqBean: RequestBean) : QueueAd(position, reqBean) {


    override fun load() {
        val holder = InterstitialAdHolder(requestQueueBean, null)
        val interstitialAd = PublisherInterstitialAd(AdContext.appContext)
        interstitialAd.adUnitId = requestQueueBean.key
        interstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                Logger.log("Adx", " Closed")
                // The listener is looked up by holder.position and removed after onLoad, so each
                // registration is called at most once.
                val adListener: AdLoadListener? =AdManager.instance.listeners[holder.position]
                if(null!=adListener) {
                    adListener.onLoad()
                    AdManager.instance.listeners.remove(holder.position)
                }
                // The dismissed holder is removed from AdCache, and enqueue is called only when
                // remove returns false.
                if (!AdCache.getInstance().remove(requestQueueBean, holder))
                    enqueue()
            }

            override fun onAdFailedToLoad(i: Int) {
                super.onAdFailedToLoad(i)
                Logger.log("Adx_int", "Failed" + i)

                val data: MutableMap<String, String> = HashMap()
                data["ErrorCode"] = i.toString()
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_int_failed", data)
                AdStatsReporter.instance.reportError(requestQueueBean, position, i)
                // Clearing the bean here and in onAdLoaded leaves it in AdStateStore.beans only
                // while the SDK request is pending.
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // isActive decides whether a failure falls through to the next entry of
                // requestChain.
                if (isActive)
                    requestChain!!.sendNext()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                // For interstitials the display is reported when the ad opens, keyed by
                // holder.position.
                AdStatsReporter.instance.reportMethodCall(requestQueueBean, holder.position, "opened")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_int_display")
                AdStatsReporter.instance.reportDisplay(requestQueueBean, holder.position)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Logger.log("Adx_int", " loaded")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_int_load")
                AdStatsReporter.instance.reportLoad(requestQueueBean, position)
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // The ad and load time are set before put because isReady reads both.
                holder.extra=interstitialAd
                holder.loadTime= System.currentTimeMillis()
                // Unlike the banner tasks, no loader listener is told on load; the waiting
                // AdLoadListener is only called on close.
                if (!AdCache.getInstance().put(requestQueueBean, holder))
                    enqueue();
            }

            override fun onAdClicked() {
                super.onAdClicked()
                AdStatsReporter.instance.reportMethodCall(requestQueueBean, holder.position, "clicked")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_int_click")
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        }
        interstitialAd.loadAd(PublisherAdRequest.Builder().build())
    }
}
