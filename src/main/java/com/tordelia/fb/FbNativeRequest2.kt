/*
 * Requests one native ad from the Facebook Audience Network SDK for a request queue slot and
 * relays each SDK callback to analytics, stats, AdStateStore and AdCache. load() builds the SDK ad
 * from the bean's key, sets a listener and starts the request, and the results arrive later in
 * that listener. A failure drops the bean from beans, stamps times by error code and, while
 * isActive, calls requestChain.sendNext(). A success stores the SDK ad in retAd, caches it and
 * notifies the loader for queueIndex, and a click removes the cached wrapper.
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

class FbNativeRequest2(queueIndex: Int, requestQueueBean: RequestBean) :
    QueueAd(queueIndex, requestQueueBean) {
    companion object {
        val tag = "FbNativeRequest"
    }

    override fun load() {
        // retAd starts with a null extra and is shared by all the callbacks, so the load fills,
        // and the click reports and removes, this same instance.
        val retAd = FbNativeRequest(requestQueueBean, null)
        // AdContext.appContext must be set before load() or this !! throws NullPointerException;
        // requestQueueBean.key is the placement ID given to the SDK.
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

            // Events and stats go out first, then the bean leaves beans and the times are stamped,
            // and only then does sendNext run, so the next step sees the updated state.
            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                Logger.log(tag, "Native ad failed to load: " + adError.errorCode + adError.errorMessage)
                val prop = HashMap<String, String>()
                prop["ErrorCode"] = adError.errorCode.toString()
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_native_failed", prop)
                AdStatsReporter.reportError(requestQueueBean, queueIndex, adError.errorCode)
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // Keys are the bean's hashCode, so two beans with the same hash code overwrite
                // each other's timestamp.
                if (adError.errorCode == 1002) {
                    AdStateStore.getInstance().lastShowTimes[requestQueueBean.hashCode()] = System.currentTimeMillis()
                }
                markRequestTime(adError.errorCode, requestQueueBean)
                // An inactive request records the error but starts nothing more; an active one
                // needs requestChain to be non-null.
                if (isActive) {
                    requestChain!!.sendNext()
                }
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                Logger.log(tag, "Native ad is loaded and ready to be displayed!")
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_native_load")
                AdStatsReporter.reportLoad(requestQueueBean, queueIndex)
                // The bean is removed from beans on load just as on error.
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                retAd.extra = fbNativeAd
                retAd.loadTime = System.currentTimeMillis()
                // put false means the cache did not take the ad; listeners are still notified,
                // then enqueue() runs.
                val ret = AdCache.getInstance().put(requestQueueBean, retAd)
                // A null loader only skips the notification; enqueue() still depends only on put's
                // result.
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
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_native_click")
                AdStatsReporter.reportClick(requestQueueBean, retAd.position)
                // Removes exactly this retAd for the bean from AdCache.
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
     * Example: errorCode 1001 stores now in lastRequestTimes[bean.hashCode()], 1002 stores it in
     * lastShowTimes, and anything else, such as 2001, writes nothing.
     */
    fun markRequestTime(errorCode: Int, requestQueueBean: RequestBean) {
        if (errorCode == 1001) {
            AdStateStore.getInstance().lastRequestTimes[requestQueueBean.hashCode()] = System.currentTimeMillis()
        } else if (errorCode == 1002) {
            AdStateStore.getInstance().lastShowTimes[requestQueueBean.hashCode()] = System.currentTimeMillis()
        }
    }
}
