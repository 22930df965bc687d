/*
 * Requests an AdMob interstitial for the queued request's ad unit and ties its lifecycle to the ad
 * queue. On load, the interstitial is stored in an InterstitialAd2 wrapper and cached, and the
 * loader re-queues itself if the cache refuses it. On failure, the error is reported and, while
 * this loader is active, the request chain moves to the next source. Opening and clicking are
 * reported against the wrapper's position. Closing notifies and drops the listener registered for
 * that position, then removes the wrapper from the cache.
 */
package com.tordelia.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.tordelia.AdContext
import com.tordelia.AdManager
import com.tordelia.Logger
import com.tordelia.ad.QueueAd
import com.tordelia.cache.AdCache
import com.tordelia.cache.AdStateStore
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker

class InterstitialAdLoader(indexNum : Int, requestQueueBean: RequestBean) : QueueAd(indexNum, requestQueueBean)
{
    override fun load()
    {
        // The wrapper is created before the request so every callback below captures the same
        // object; its extra stays null until onAdLoaded fills it.
        val wrapper = InterstitialAd2(requestQueueBean, null)
        val interstitial = InterstitialAd(AdContext.appContext)
        interstitial.adUnitId = requestQueueBean.key
        interstitial.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                Logger.log("AdMob_int", " loaded")

                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_int_load")
                AdStatsReporter.reportLoad(requestQueueBean, queueIndex)

                // The request is removed from the shared state store both here and on failure, so
                // its entry is dropped however the load ends.
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                wrapper.extra = interstitial
                val added = AdCache.getInstance().put(requestQueueBean, wrapper)
                if(!added)enqueue()
            }

            override fun onAdFailedToLoad(errorCode: Int)
            {
                super.onAdFailedToLoad(errorCode)
                Logger.log("AdMob_int", "Failed" + errorCode)


                val data = HashMap<String, String>()
                data["ErrorCode"] = errorCode.toString()
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_int_failed", data)

                AdStatsReporter.reportError(requestQueueBean, queueIndex, errorCode)

                AdStateStore.getInstance().beans.remove(requestQueueBean)
                if (isActive)
                {
                    requestChain!!.sendNext()
                }
            }

            override fun onAdOpened() {
                super.onAdOpened()


                AdStatsReporter.reportMethodCall(requestQueueBean, wrapper.position, "opened")

                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_int_display")
                AdStatsReporter.reportDisplay(requestQueueBean, wrapper.position)
            }

            override fun onAdClosed() {
                super.onAdClosed()

                Logger.log("AdMob_int", "Closed")

                // The listener is looked up by the wrapper's position and removed right after
                // onLoad, so that registration is not called again on a later close.
                val listener = AdManager.instance.listeners.get(wrapper.position)
                if(listener != null)
                {
                    listener.onLoad()
                    AdManager.instance.listeners.remove(wrapper.position)
                }
                // A false result from remove makes the loader re-queue itself, the same way a
                // refused put does after loading.
                val removed = AdCache.getInstance().remove(requestQueueBean, wrapper)
                if(!removed)enqueue()

            }

            override fun onAdClicked() {
                super.onAdClicked()

                AdStatsReporter.reportMethodCall(requestQueueBean, wrapper.position, "clicked")

                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_int_click")

                Logger.log("AdMob_int", "click")

                AdStatsReporter.reportClick(requestQueueBean, wrapper.position)
            }
        }
        val adRequest = AdRequest.Builder().build()
        interstitial.loadAd(adRequest)
    }
}
