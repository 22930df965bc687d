/*
 * Loads a Facebook Audience Network interstitial for one queued request and connects the SDK's
 * callbacks to the app's cache, stats and request chain. load() creates an FbInterstitialRequest
 * wrapper and an InterstitialAd for the request's key, attaches a listener, then starts the load,
 * so every later step happens in the callbacks. On success the loaded ad becomes the wrapper's
 * extra and goes into AdCache. On error the failure is reported, the bean is dropped from
 * AdStateStore and, if still active, the chain moves on. Dismissal hands control back to the
 * listener waiting on the wrapper's position.
 */
package com.tordelia.fb

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.tordelia.AdContext
import com.tordelia.AdManager
import com.tordelia.ad.QueueAd
import com.tordelia.cache.AdCache
import com.tordelia.cache.AdStateStore
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker
import java.util.Locale

class FbInterstitialLoader(queueIndex: Int, requestQueueBean: RequestBean) :
    QueueAd(queueIndex, requestQueueBean) {

    override fun load() {
        // All the callbacks below share interRequest, so display, click and dismiss read whatever
        // position the wrapper holds when they fire.
        val interRequest = FbInterstitialRequest(requestQueueBean, null)
        val interstitialAd = InterstitialAd(AdContext.appContext!!, requestQueueBean.key)
        interstitialAd.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                AdStatsReporter.reportMethodCall(requestQueueBean, interRequest.position, "displayed")
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_int_display")
                AdStatsReporter.reportDisplay(requestQueueBean, interRequest.position)
                Log.e(tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(tag, "Interstitial ad dismissed.")
                // The listener for this position is notified once and then removed, so a second
                // dismissal for the same position finds nothing to call.
                val listener = AdManager.instance.listeners.get(interRequest.position)
                if (listener != null) {
                    listener.onLoad()
                    AdManager.instance.listeners.remove(interRequest.position)
                }
                // If AdCache cannot remove the wrapper, enqueue() is called instead; onAdLoaded
                // uses the same fallback when put fails.
                if (!AdCache.getInstance().remove(requestQueueBean, interRequest)) {
                    enqueue()
                }
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorCode() + adError.getErrorMessage())
                val params = HashMap<String, String>()
                params.put("ErrorCode", adError.getErrorCode().toString())
                // Joins the code with the default locale's country, for example code 1001 and
                // country FR give "1001-FR".
                val country = adError.getErrorCode().toString() + "-" + Locale.getDefault().country
                params.put("ErrorAndCountry", country)
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_int_failed", params)
                AdStatsReporter.reportError(requestQueueBean, queueIndex, adError.getErrorCode())
                // The bean is removed here and in onAdLoaded, so it leaves AdStateStore whether
                // the load succeeds or fails.
                AdStateStore.getInstance().getBeans().remove(requestQueueBean)
                if (adError.getErrorCode() == 1002) {
                    AdStateStore.getInstance().getLastShowTimes().put(requestQueueBean.hashCode(), System.currentTimeMillis())
                }
                // Stamps the current time under the bean's hashCode in one of two maps, chosen by
                // the code; other codes record nothing.
                recordErrorTime(adError.getErrorCode(), requestQueueBean)
                // Only an active loader advances requestChain to its next request.
                if (isActive) {
                    requestChain!!.sendNext()
                }
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_int_load")
                AdStatsReporter.reportLoad(requestQueueBean, queueIndex)
                AdStateStore.getInstance().getBeans().remove(requestQueueBean)
                // extra and loadTime must be set before the put, because the cached wrapper's
                // isReady and load read extra.
                interRequest.extra = interstitialAd
                interRequest.loadTime = System.currentTimeMillis()
                if (!AdCache.getInstance().put(requestQueueBean, interRequest)) {
                    enqueue()
                }
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(tag, "Interstitial ad clicked!")
                AdStatsReporter.reportMethodCall(requestQueueBean, interRequest.position, "clicked")
                AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_int_click")
                AdStatsReporter.reportClick(requestQueueBean, interRequest.position)
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Interstitial ad impression logged!")
            }
        })
        // loadAd only starts the request; its outcome arrives later through the listener above.
        interstitialAd.loadAd()
    }

    /**
     * Keys are requestQueueBean.hashCode(), so beans with equal hash codes share one timestamp
     * entry.
     */
    fun recordErrorTime(errorCode: Int, requestQueueBean: RequestBean) {
        if (errorCode == 1001) {
            AdStateStore.getInstance().getLastRequestTimes().put(requestQueueBean.hashCode(), System.currentTimeMillis())
        } else if (errorCode == 1002) {
            AdStateStore.getInstance().getLastShowTimes().put(requestQueueBean.hashCode(), System.currentTimeMillis())
        }
    }

    companion object {
        @JvmStatic
        var tag: String = "FbInterRequest"
            private set
    }
}
