/*
 * Loads a 50-dp Audience Network banner for one request bean and passes the result into shared ad
 * state. load builds a wrapper and an AdView, and the listener does the rest. On success it
 * attaches the view to the wrapper, caches it, and hands it to the loader registered under
 * queueIndex. On error it records stats and timestamps, then asks the request chain for the next
 * bean while this task is active. Both outcomes remove the bean from AdStateStore.beans, and a
 * click drops the cached wrapper and destroys the view.
 */
package com.network.ads

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.tordelia.AdContext
import com.tordelia.AdManager
import com.tordelia.Logger
import com.tordelia.ad.QueueAd
import com.tordelia.cache.AdCache
import com.tordelia.cache.AdStateStore
import com.tordelia.fb.FbBannerRequest as FbBannerAd
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker

/**
 * queueIndex is used for stats and as the key into AdManager.loaders, so it must match the key
 * under which the waiting loader was registered.
 */
class FbBannerRequest(queueIndex: Int, requestQueueBean: RequestBean) : QueueAd(queueIndex, requestQueueBean) {
    companion object {
        private val TAG = "FbBannerRequest"
    }



    override fun load() {
        // The listener captures this one wrapper, so the loaded view, the load time and the
        // removal on click all refer to the same object.
        val bannerRequest = FbBannerAd(requestQueueBean, null)
        // requestQueueBean.key serves as the placement id, and AdContext.initAds must have set
        // appContext before this runs.
        val adView = AdView(AdContext.appContext, requestQueueBean.key, AdSize.BANNER_HEIGHT_50)
        // Set a listener to get notified on changes or when the user interact with the ad.
        adView.setAdListener(object : AdListener {
            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
            }

            override fun onAdLoaded(ad: Ad) {
                // Ad loaded callback
                Logger.log(TAG, "Banner ad is loaded and ready to be displayed!")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Fb_banner_load")
                AdStatsReporter.instance.reportLoad(requestQueueBean, queueIndex)
                AdStateStore.instance.beans.remove(requestQueueBean)

                bannerRequest.extra = adView
                bannerRequest.loadTime = System.currentTimeMillis()
                // The view and load time are set before caching, so readers of the cache or the
                // loader callback get a complete wrapper.
                val save = AdCache.instance.put(requestQueueBean, bannerRequest)
                val adListener = AdManager.instance.loaders[queueIndex]
                // The loader is notified even when caching failed, and enqueue runs only when
                // AdCache.put returns false.
                adListener?.onAdLoaded(bannerRequest)
                if (!save) {
                    enqueue()
                }
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Logger.log(TAG, "Baner ad clicked!")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Fb_banner_click")
                AdStatsReporter.instance.reportClick(requestQueueBean, bannerRequest.position)
                // Removing the wrapper from the cache keeps AdManager from serving this clicked
                // banner again.
                AdCache.instance.remove(requestQueueBean, bannerRequest)
                adView.destroy()
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                // Ad error callback
                Logger.log(TAG, "Banner ad failed to load: " + adError?.errorCode + adError?.errorMessage)
                val params = HashMap<String, String>()
                params["ErrorCode"] = "" + adError?.errorCode
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Fb_banner_failed", params)
                AdStatsReporter.instance.reportError(requestQueueBean, queueIndex, adError!!.errorCode)
                AdStateStore.instance.beans.remove(requestQueueBean)
                if (adError.errorCode == 1002) {
                    AdStateStore.instance.lastShowTimes.put(requestQueueBean.hashCode(), System.currentTimeMillis())
                }
                recordTimestamp(adError.errorCode, requestQueueBean)
                // The chain moves on only while the task is active, and requestChain!! expects a
                // chain whenever isActive is true.
                if (isActive) {
                    requestChain!!.sendNext()
                }
            }
        })

        // Request an ad
        adView.loadAd()

    }

    /**
     * 1001 stamps lastRequestTimes, 1002 stamps lastShowTimes, and any other code records nothing.
     * For example, code 1001 puts (bean.hashCode(), now) into lastRequestTimes, so beans with
     * equal hashCodes share one entry.
     */
    fun recordTimestamp(code: Int, requestQueueBean: RequestBean) {
        when (code) {
            1001 -> AdStateStore.instance.lastRequestTimes.put(requestQueueBean.hashCode(), System.currentTimeMillis())
            1002 -> AdStateStore.instance.lastShowTimes.put(requestQueueBean.hashCode(), System.currentTimeMillis())
        }
    }
}
