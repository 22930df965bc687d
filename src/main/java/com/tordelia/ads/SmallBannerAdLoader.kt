/*
 * Loads a smart-size AdMob banner for the queued request's ad unit and feeds the result back into
 * the queue. Before it reports a load, it takes any index left in the shared pendingIndex, so the
 * stats and the listener lookup both use that index. The loaded AdView goes into a SmallBannerAd
 * that is cached and passed to the listener registered under queueIndex, and the loader re-queues
 * itself when caching fails. Failures are reported and, while the loader is active, advance the
 * request chain. Opening the ad counts as a click and evicts it from the cache.
 */
package com.tordelia.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.tordelia.AdContext
import com.tordelia.AdManager
import com.tordelia.Logger
import com.tordelia.ad.QueueAd
import com.tordelia.cache.AdCache
import com.tordelia.cache.AdStateStore
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker

class SmallBannerAdLoader(indexNum : Int, requestQueueBean: RequestBean) : QueueAd(indexNum, requestQueueBean)
{
    override fun load()
    {
        val bannerAd = SmallBannerAd(requestQueueBean,null)
        val adView = AdView(AdContext.appContext)

        adView.adSize = AdSize.SMART_BANNER
        adView.adUnitId = requestQueueBean.key
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()

                // Apply an index that was set while this ad was loading
                if (pendingIndex != -1) {
                    // Example: a loader queued at index 2 with pendingIndex 5 reports its load and
                    // looks up its listener at index 5, and pendingIndex goes back to -1.
                    queueIndex = pendingIndex
                    pendingIndex = -1
                }

                Logger.log("AdMob_smallbanner","load")

                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_smallbanner_load")
                AdStatsReporter.reportLoad(requestQueueBean, queueIndex)

                AdStateStore.getInstance().beans.remove(requestQueueBean)

                bannerAd.extra = adView
                val added = AdCache.getInstance().put(requestQueueBean,bannerAd)
                val listener = AdManager.instance.loaders.get(queueIndex)
                if(listener != null)
                {
                    listener.onAdLoaded(bannerAd)
                }
                if(!added)this@SmallBannerAdLoader.enqueue()
            }

            // onAdClicked only writes a log line; the click metrics are sent from onAdOpened.
            override fun onAdClicked() {
                super.onAdClicked()
                Logger.log("AdMob_smallbanner"," Clicked")
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Logger.log("AdMob_smallbanner","click")

                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_smallbanner_click")
                AdStatsReporter.reportClick(requestQueueBean, bannerAd.position)

                AdCache.getInstance().remove(requestQueueBean, bannerAd)

            }

            override fun onAdFailedToLoad(errorCode: Int)
            {
                super.onAdFailedToLoad(errorCode)
                Logger.log("AdMob_smallbanner"," FailedToLoad= "+errorCode)


                val data = HashMap<String, String>()
                data["ErrorCode"] = errorCode.toString()
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_smallbanner_failed", data)

                AdStatsReporter.reportError(requestQueueBean, queueIndex, errorCode)

                AdStateStore.getInstance().beans.remove(requestQueueBean)

                if (isActive) {
                    requestChain!!.sendNext()
                }
            }
        }
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
    companion object
    {
        // Because pendingIndex lives in the companion object, every SmallBannerAdLoader shares one
        // value. -1 means no index is pending, and the first instance to finish loading takes the
        // value and resets it.
        var pendingIndex = -1
    }
}
