/*
 * Requests one native ad from the Facebook Audience Network SDK and wraps it in FbNativeInterAd,
 * so it can later be shown full screen through FbNativeInterActivity. load() builds the SDK ad
 * from the bean's key, registers a listener and starts the request, and the results arrive later
 * in that listener. On error the bean is dropped from AdStateStore.beans, times are stamped by
 * error code and, while isActive, requestChain.sendNext() runs. On load the wrapper gets the SDK
 * ad, is cached and is handed to the queue's loader, and a click removes it from AdCache.
 */
package com.tordelia.fb

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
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

class FbNativeInterRequest(queueIndex: Int, requestQueueBean: RequestBean) :
    QueueAd(queueIndex, requestQueueBean) {
    companion object {
        val tag = "FbNativeInterRequest"
    }

    override fun load() {
        // The wrapper is created empty because FbNativeInterAd.isReady and load call !! on extra;
        // until onAdLoaded sets extra, calling either one throws.
        val retAd = FbNativeInterAd(requestQueueBean, null)
        // AdContext.appContext must be non-null before load() runs or this !! throws
        // NullPointerException.
        val fbNativeAd = NativeAd(
            AdContext.appContext!!,
            requestQueueBean.key
        )

        // Set a listener to get notified on changes or when the user interact with the ad.
        fbNativeAd.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                Logger.log(tag, "Native ad finished downloading all assets.")
            }

            // Reporting comes first, then state cleanup, and sendNext comes last, so whatever runs
            // next already sees the bean removed and the times updated.
            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                Logger.log(tag, "Native ad failed to load: " + adError.errorCode + adError.errorMessage)
                val prop = HashMap<String, String>()
                prop["ErrorCode"] = adError.errorCode.toString()
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_native_int_failed", prop)
                AdStatsReporter.reportError(requestQueueBean, queueIndex, adError.errorCode)
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // Timestamps are keyed by requestQueueBean.hashCode(), so beans with equal hash
                // codes share one timestamp.
                if (adError.errorCode == 1002) {
                    AdStateStore.getInstance().lastShowTimes[requestQueueBean.hashCode()] = System.currentTimeMillis()
                }
                markRequestTime(adError.errorCode, requestQueueBean)
                // With isActive false the error is recorded but sendNext is skipped; with it true,
                // requestChain must be non-null.
                if (isActive) {
                    requestChain!!.sendNext()
                }
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                Logger.log(tag, "Native ad is loaded and ready to be displayed!")
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_native_int_load")
                AdStatsReporter.reportLoad(requestQueueBean, queueIndex)
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // Setting extra is what lets FbNativeInterAd check isAdLoaded and isAdInvalidated
                // and launch the activity.
                retAd.extra = fbNativeAd
                retAd.loadTime = System.currentTimeMillis()
                // If put rejects the ad, the listener is still notified first, then enqueue()
                // runs.
                val ret = AdCache.getInstance().put(requestQueueBean, retAd)
                // If no loader is registered for queueIndex, the notification is skipped, but
                // caching and the enqueue() decision still happen.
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
                Logger.log(tag, "Native ad clicked!")
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_native_int_click")
                AdStatsReporter.reportClick(requestQueueBean, retAd.position)
                // Removes this specific wrapper for the bean from AdCache.
                AdCache.getInstance().remove(requestQueueBean, retAd)
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                Logger.log(tag, "Native ad impression logged!")
            }
        })
        fbNativeAd.loadAd()
    }

    /**
     * Example: 1001 writes the current time to lastRequestTimes, 1002 writes it to lastShowTimes,
     * and any other code, say 3001, changes neither map.
     */
    fun markRequestTime(errorCode: Int, requestQueueBean: RequestBean) {
        if (errorCode == 1001) {
            AdStateStore.getInstance().lastRequestTimes[requestQueueBean.hashCode()] = System.currentTimeMillis()
        } else if (errorCode == 1002) {
            AdStateStore.getInstance().lastShowTimes[requestQueueBean.hashCode()] = System.currentTimeMillis()
        }
    }
}
