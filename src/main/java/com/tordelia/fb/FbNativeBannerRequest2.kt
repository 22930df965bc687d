/*
 * Requests one native banner ad from the Facebook Audience Network SDK for a request queue slot
 * and passes each SDK callback on to the shared analytics, stats, state and cache singletons.
 * load() builds the SDK ad from the bean's key, attaches a listener and starts the request, and
 * every outcome then arrives later through that listener. A failure drops the bean from
 * AdStateStore.beans, stamps times by error code and, while isActive, calls sendNext on
 * requestChain. A success caches the wrapped ad and hands it to the queue's loader, and a click
 * removes it from AdCache.
 */
package com.tordelia.fb

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.tordelia.AdContext
import com.tordelia.AdManager
import com.tordelia.ad.AdListener2
import com.tordelia.ad.QueueAd
import com.tordelia.cache.AdCache
import com.tordelia.cache.AdStateStore
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker

class FbNativeBannerRequest2(queueIndex: Int, requestQueueBean: RequestBean) :
    QueueAd(queueIndex, requestQueueBean) {
    companion object {
        val tag = "FbNativeBannerRequest"
    }

    override fun load() {
        // retAd starts with no extra and is captured by every callback below, so onAdLoaded fills
        // this instance and onAdClicked reports and removes the same one.
        val retAd = FbNativeBannerRequest(requestQueueBean, null)
        // AdContext.appContext must be set before load() runs or the !! throws
        // NullPointerException; requestQueueBean.key is passed as the placement ID.
        val fbNativeAd = NativeBannerAd(
            AdContext.appContext!!,
            requestQueueBean.key
        )

        // Set a listener to get notified on changes or when the user interact with the ad.
        fbNativeAd.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.")
            }

            // Analytics and stats are reported first, then the bean leaves beans and the times are
            // stamped, and sendNext runs last, so whatever runs next already sees the updated
            // state.
            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.errorCode + adError.errorMessage)
                val prop = HashMap<String, String>()
                prop["ErrorCode"] = adError.errorCode.toString()
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_nativebanner_failed", prop)
                AdStatsReporter.reportError(requestQueueBean, queueIndex, adError.errorCode)
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // Timestamps are keyed by the bean's hashCode, so beans with equal hash codes
                // share one entry.
                if (adError.errorCode == 1002) {
                    AdStateStore.getInstance().lastShowTimes[requestQueueBean.hashCode()] = System.currentTimeMillis()
                }
                markRequestTime(adError.errorCode, requestQueueBean)
                // When isActive is false the failure is still recorded but sendNext is not called;
                // when it is true, requestChain must be non-null or the !! throws.
                if (isActive) {
                    requestChain!!.sendNext()
                }
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!")

                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_nativebanner_load")
                AdStatsReporter.reportLoad(requestQueueBean, queueIndex)
                // Both load and error remove the bean from beans.
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                retAd.extra = fbNativeAd
                retAd.loadTime = System.currentTimeMillis()
                // put returns false when the cache does not accept the ad; the listener is still
                // told it loaded, then enqueue() is called.
                val ret = AdCache.getInstance().put(requestQueueBean, retAd)
                // A missing loader for queueIndex only skips the notification; the result of put
                // still decides whether enqueue() runs.
                val listener = AdManager.instance.loaders.get(queueIndex)
                if (listener != null) {
                    listener.onAdLoaded(retAd)
                }
                if (!ret) {
                    enqueue()
                }
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!")

                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_nativebanner_click")
                AdStatsReporter.reportClick(requestQueueBean, retAd.position)
                // Passing retAd removes this exact wrapper for the bean from AdCache.
                AdCache.getInstance().remove(requestQueueBean, retAd)
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!")
            }
        })
        fbNativeAd.loadAd()


    }

    /**
     * Example: code 1001 sets lastRequestTimes[bean.hashCode()] to now, code 1002 sets
     * lastShowTimes, and any other code such as 2000 leaves both maps unchanged.
     */
    fun markRequestTime(errorCode: Int, requestQueueBean: RequestBean) {
        if (errorCode == 1001) {
            AdStateStore.getInstance().lastRequestTimes[requestQueueBean.hashCode()] = System.currentTimeMillis()
        } else if (errorCode == 1002) {
            AdStateStore.getInstance().lastShowTimes[requestQueueBean.hashCode()] = System.currentTimeMillis()
        }
    }
}
