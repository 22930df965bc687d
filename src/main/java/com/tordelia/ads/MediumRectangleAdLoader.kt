/*
 * Loads a medium-rectangle AdMob banner for the queued request's ad unit and hands it back to the
 * queue. A successful load stores the AdView in a BannerAd and caches it. It then tells any
 * listener registered under this queue index and re-queues the loader if caching fails. A failed
 * load is reported and, while the loader is active, passes control to the next entry of the
 * request chain. Opening the ad counts as a click and takes the BannerAd out of the cache.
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

class MediumRectangleAdLoader(indexNum : Int, requestQueueBean: RequestBean) : QueueAd(indexNum, requestQueueBean)
{
    override fun load()
    {
        // The BannerAd is made before the request so all callbacks share it; BannerAd.show later
        // reads the AdView from its extra.
        val bannerAd = BannerAd(requestQueueBean,null)
        val adView = AdView(AdContext.appContext)

        adView.adSize = AdSize.MEDIUM_RECTANGLE
        adView.adUnitId = requestQueueBean.key
        adView.adListener = object : AdListener() {
            override fun onAdLoaded()
            {
                super.onAdLoaded()

                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_banner_load")
                AdStatsReporter.reportLoad(requestQueueBean, queueIndex)

                Logger.log("AdMob_banner", "load")

                AdStateStore.getInstance().beans.remove(requestQueueBean)

                bannerAd.extra = adView
                // put returning false means the ad was not cached. The listener is still told,
                // and then this loader re-queues itself.
                val added = AdCache.getInstance().put(requestQueueBean,bannerAd)
                // Listeners are keyed by this loader's queueIndex, while the click stats below use
                // the BannerAd's position instead.
                val listener = AdManager.instance.loaders.get(queueIndex)
                if(listener != null)
                {
                    listener.onAdLoaded(bannerAd)
                }
                if(!added)this@MediumRectangleAdLoader.enqueue()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Logger.log("AdMob_banner", "click")

                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_banner_click")
                AdStatsReporter.reportClick(requestQueueBean, bannerAd.position)

                // The result of remove is not checked here, unlike the interstitial close path, so
                // no re-queue follows an opened banner.
                AdCache.getInstance().remove(requestQueueBean, bannerAd)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                val data = HashMap<String, String>()
                data["ErrorCode"] = errorCode.toString()
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_banner_failed", data)

                AdStatsReporter.reportError(requestQueueBean, queueIndex, errorCode)

                Logger.log("AdMob_banner", " FailedToLoad" + errorCode)

                AdStateStore.getInstance().beans.remove(requestQueueBean)

                if (isActive) {
                    requestChain!!.sendNext()
                }
            }
        }
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
}
