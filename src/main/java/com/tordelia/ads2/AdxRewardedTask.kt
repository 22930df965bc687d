/*
 * Loads a rewarded video through the MobileAds rewarded instance and reports its lifecycle to
 * stats, the cache and per-position callbacks. Unlike the other tasks, load does nothing: attach
 * starts the request and keeps the context, and enqueue reuses that context to start another
 * request. AdStateStore.beans works as a pending mark, added in enqueue and cleared when the SDK
 * reports a load or a failure. A reward fires onShow on the position's AdEventListener, and a
 * close fires onClose and then drops that callback.
 */
package com.tordelia.ads2

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.tordelia.AdContext
import com.tordelia.AdManager
import com.tordelia.Logger
import com.tordelia.ad.AdEventListener
import com.tordelia.ad.QueueAd
import com.tordelia.cache.AdCache
import com.tordelia.cache.AdStateStore
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker
import java.util.HashMap

class AdxRewardedTask(position: Int, reqBean: RequestBean) : QueueAd(position, reqBean) {
    /**
     * attach sets this and enqueue reads it, so attach must run before enqueue.
     */
    private var appContext: Context? = null


    override fun load() {}
    override fun enqueue() {
        // The beans check stops a second request from starting while one for the same bean is
        // pending; attach does not add the bean itself, so only requests made through enqueue are
        // guarded.
        if (null != requestQueueBean && !AdStateStore.getInstance().beans.contains(requestQueueBean)) {
            attach(appContext!!)
            AdStateStore.getInstance().beans.add(requestQueueBean)
        }
    }

    override fun attach(context: Context) {
        appContext = context
        // Each attach builds a new holder and sets a new listener on the rewarded instance
        // returned for this context.
        val holder = RewardedAdHolder(requestQueueBean, null)
        val rewarded: RewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        rewarded.rewardedVideoAdListener = object : RewardedVideoAdListener {
            override fun onRewardedVideoAdLoaded() {
                Logger.log("reward", "Loaded: ")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_reward_loaded")
                AdStatsReporter.instance.reportLoad(requestQueueBean, position)
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                holder.extra=rewarded
                holder.loadTime= System.currentTimeMillis()
                // The put result is not checked here, so a rejected holder is not re-enqueued.
                AdCache.getInstance().put(requestQueueBean, holder)
            }

            override fun onRewardedVideoAdOpened() {
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_reward_Opened")
            }

            override fun onRewardedVideoStarted() {}
            override fun onRewardedVideoAdClosed() {
                Logger.log("reward", "Closed: ")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_reward_closed")
                // The callback is removed after onClose, so a later close at the same position
                // finds nothing.
                val adCallback: AdEventListener? =AdManager.instance.callbacks[holder.position]
                if(null!=adCallback) {
                    adCallback.onClose()
                    AdManager.instance.callbacks.remove(holder.position)
                }
                // enqueue runs only when remove returns false, and it depends on the appContext
                // stored by the earlier attach.
                if(!AdCache.getInstance().remove(requestQueueBean,holder))
                    enqueue()
            }

            override fun onRewardedVideoAdLeftApplication() {}
            override fun onRewarded(rewardItem: RewardItem) {
                Logger.log("reward", "onRewarded: ")
                // onRewarded calls onShow but leaves the callback registered, so the close path
                // can still call onClose.
                val adCallback: AdEventListener? =AdManager.instance.callbacks[holder.position]
                if(null!=adCallback) {
                    adCallback.onShow()
                }

            }

            override fun onRewardedVideoAdFailedToLoad(i: Int) {
                Logger.log("reward", "Failed: " + i)
                val data: MutableMap<String, String> = HashMap()
                data["ErrorCode"] = "$i"
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!,
                        "Adx_reward_failed", data)
                AdStatsReporter.instance.reportError(requestQueueBean, position, i)
                AdStateStore.getInstance().beans.remove(requestQueueBean)
                // Here the hand-over depends only on requestChain being set, not on isActive as in
                // the other tasks.
                if (null != requestChain) requestChain!!.sendNext()
            }

            override fun onRewardedVideoCompleted() {
                Logger.log("reward", "Completed: ")
                AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_reward_completed")
            }
        }
        // The ad unit is the bean's key, passed to loadAd rather than set on the ad object.
        rewarded.loadAd(requestQueueBean.key, AdRequest.Builder().build())
    }

}
