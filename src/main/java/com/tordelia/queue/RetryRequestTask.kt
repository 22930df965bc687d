/*
 * Walks a queue of RequestBean one bean at a time, starting a loader for each and giving the
 * loader this task as requestChain. dispatch starts the head; sendNext takes each following bean.
 * A refused bean is dropped, and the next one is tried at once. An empty queue leads to
 * scheduleRetry, which builds a fresh queue and runs it in a new task after delayMillis.
 */
package com.tordelia.queue

import android.os.Handler
import com.tordelia.ad.QueueAd
import com.tordelia.cache.AdCache
import com.tordelia.cache.AdStateStore
import com.tordelia.config.AdNetwork
import com.tordelia.stats.AnalyticsTracker
import java.util.HashMap
import java.util.Queue
import java.util.concurrent.atomic.AtomicInteger

class RetryRequestTask(adType: Int, reqQueue: Queue<RequestBean>) :
    RequestTask() {

    init {
        this.adType = adType
        queue = reqQueue
    }

    /**
     * Entry point of a chain. It polls one bean, and a bean refused by checkCooldown hands over to
     * sendNext.
     */
    fun dispatch() {
        val reqBean = queue!!.poll()
        if (checkCooldown(reqBean)) {
            val queueAd: QueueAd? = RequestLoaderFactory.createLoader(adType, reqBean)
            if (queueAd != null) {
                queueAd.requestChain = this
                queueAd.load()
                // Recording the bean makes checkCooldown and SingleRequestSender skip any equal
                // bean while it stays in AdStateStore.beans.
                AdStateStore.instance.beans.add(reqBean)
            }
        } else {
            sendNext()
        }
    }

    override fun sendNext() {
        if (queue == null) {
            return
        }
        // Each recursive call polls one bean, so the recursion ends within the queue's length and
        // then reaches scheduleRetry.
        if (queue!!.peek() != null) {
            val reqBean = queue!!.poll()
            // Unlike dispatch, this path also checks the cache. A refused bean moves on to the
            // next one.
            if (canSend(reqBean)) {
                val queueAd: QueueAd? = RequestLoaderFactory.createLoader(adType, reqBean)
                if (queueAd != null) {
                    queueAd.requestChain = this
                    queueAd.load()
                    AdStateStore.instance.beans.add(reqBean)
                }
            } else {
                sendNext()
            }
        } else {
            scheduleRetry()
        }
    }

    /**
     * Refuses a null or empty key, a bean already in AdStateStore.beans, or, for Facebook only, a
     * bean still in cooldown: 30 seconds after its recorded request time or 30 minutes after its
     * recorded show time.
     */
    private fun checkCooldown(bean: RequestBean): Boolean {
        if (bean.key.isNullOrEmpty()) {
            return false
        }
        if (AdStateStore.instance.beans.contains(bean)) {
            return false
        }
        // Facebook beans are held back for a while after their recorded times
        if (bean.adSource == AdNetwork.instance.facebookId) {
            if (AdStateStore.instance.lastRequestTimes.containsKey(bean.hashCode())) {
                val lastRequest: Long =
                    AdStateStore.instance.lastRequestTimes[bean.hashCode()]!!.toLong()
                // Example: a request recorded at 1000000 ms blocks until 1030000. A check at
                // 1040000 removes the stale entry and moves on to the show-time test.
                if (System.currentTimeMillis() < lastRequest + 30000) {
                    val map = HashMap<String, String>()
                    map["ErrorKey"] = bean.key + ""
                    AnalyticsTracker.instance.trackEvent("fb_1001_error", map)
                    return false
                } else {
                    AdStateStore.instance.lastRequestTimes.remove(bean.hashCode())
                }
            }
            if (AdStateStore.instance.lastShowTimes.containsKey(bean.hashCode())) {
                val lastShow: Long = AdStateStore.instance.lastShowTimes[bean.hashCode()]!!.toLong()
                if (System.currentTimeMillis() < lastShow + 1800000) {
                    val map = HashMap<String, String>()
                    map["ErrorKey"] = bean.key + ""
                    AnalyticsTracker.instance.trackEvent("fb_1002_error", map)
                    return false
                } else {
                    AdStateStore.instance.lastShowTimes.remove(bean.hashCode())
                }
            }
        }
        return true
    }

    fun canSend(bean: RequestBean): Boolean {
        return checkCooldown(bean) && !AdCache.instance.isFull(bean)
    }

    // Rebuilds the queue for this ad type and runs it again after a delay
    private fun scheduleRetry() {
        // getAndDecrement returns the old count. A chain starting at 2 retries and passes on 1;
        // that chain retries and passes on 0, and the next one stops. A pending retry for this
        // adType in positions makes the call return, but the count is still spent.
        if (remainingRetries.getAndDecrement() > 0) {
            if (AdStateStore.instance.positions.contains(adType)) {
                return
            }
            AdStateStore.instance.positions.add(adType)
            val queue: Queue<RequestBean>? = AdRequestConfig.buildQueue(adType)
            if (queue != null) {
                val retryTask = RetryRequestTask(adType, queue)
                retryTask.remainingRetries = AtomicInteger(remainingRetries.get())
                // Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        retryTask.dispatch()
                        AdStateStore.instance.positions.remove(adType)
                        val map = HashMap<String, String>()
                        // Reports 1 for the first retry (1 left) and 2 for the second (0 left).
                        map["retry_count"] = (2 - retryTask.remainingRetries.get()).toString()
                        AnalyticsTracker.instance.trackEvent("retry_request", map)
                    }
                }, this.delayMillis)
            }
        }
    }
}
