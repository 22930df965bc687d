/*
 * Turns a position into a queue of request beans from AdRequestConfig, then either serves a cached
 * ad or starts a network request. Each public method walks the queue in order, and the first bean
 * with a cached ad wins. If the head bean has none, a RetryRequestTask is dispatched. Per-position
 * listeners live in SparseArrays, and the network ad classes read loaders when a load finishes.
 */
package com.tordelia

import android.util.SparseArray
import android.view.ViewGroup
import com.tordelia.ad.AdEventListener
import com.tordelia.ad.AdListener2
import com.tordelia.ad.AdLoadListener
import com.tordelia.ad.BaseAd
import com.tordelia.cache.AdCache
import com.tordelia.queue.AdRequestConfig
import com.tordelia.queue.RequestBean
import com.tordelia.queue.RetryRequestTask
import java.util.LinkedList
import java.util.Queue

/**
 * The Holder object creates the single instance lazily on the first access to instance.
 */
class AdManager private constructor() {
    companion object {
        @JvmStatic val instance: AdManager
            get() = Holder.instance
    }
    private object Holder {
        val instance = AdManager()
    }

    /**
     * Each map is keyed by position, and a later put for the same position replaces the earlier
     * entry.
     */
    val loaders = SparseArray<AdListener2>()
    val listeners = SparseArray<AdLoadListener>()
    val callbacks = SparseArray<AdEventListener>()

    fun loadAndShow(position: Int, container: ViewGroup?): Boolean {
        val queueBeans = AdRequestConfig.buildQueue(position)
        if (queueBeans != null) {
            for (requestQueueBean in queueBeans) {
                val adItem = AdCache.instance.get(requestQueueBean)
                if (adItem == null) {
                    // Only the head bean triggers a request, and the task gets a copy so this
                    // loop's queue is not consumed.
                    if (requestQueueBean === queueBeans.peek()) {
                        startRequest(position, LinkedList(queueBeans))
                    }
                } else {
                    // A cache hit needs a non-null container and returns true at once without
                    // registering a loader.
                    adItem.show(position, AdContext.appContext!!, container!!)
                    return true
                }
            }
            // This is registered only when nothing was cached. On load it shows the ad and removes
            // itself, but it returns early and stays registered if the container or its context is
            // null.
            loaders.put(position, object : AdListener2 {
                override fun onAdLoaded(baseAd: BaseAd) {
                    if (container == null || container.context == null) {
                        return
                    }
                    baseAd.show(position, AdContext.appContext!!, container)
                    loaders.remove(position)
                }
            })
        }
        return false
    }
    /**
     * Same walk as loadAndShow, except a cached ad gets load(position) instead of show and no
     * listener is stored.
     */
    fun showAd(position: Int) {
        val queueBeans = AdRequestConfig.buildQueue(position)
        if (queueBeans != null) {
            for (requestQueueBean in queueBeans) {
                val adItem = AdCache.instance.get(requestQueueBean)
                if (adItem == null) {
                    if (requestQueueBean === queueBeans.peek()) {
                        startRequest(position, LinkedList(queueBeans))
                    }
                } else {
                    adItem.load(position)
                    break
                }
            }
        }
    }

    /**
     * Returns true only when a cached ad's load(position) succeeds, and only then stores listener.
     * Beans whose load returns false are skipped.
     */
    fun loadAd(position: Int, listener: AdLoadListener): Boolean {
        val queueBeans = AdRequestConfig.buildQueue(position)
        if (queueBeans != null) {
            for (requestQueueBean in queueBeans) {
                val adItem = AdCache.instance.get(key = requestQueueBean)
                if (adItem == null) {
                    if (requestQueueBean === queueBeans.peek()) {
                        startRequest(position, LinkedList(queueBeans))
                    }
                } else {
                    if (adItem.load(position)) {
                        listeners.put(position, listener)
                        return true
                    }
                }
            }
            return false
        }
        return false
    }

    fun startRequest(position: Int, reqQueue: Queue<RequestBean>) {
        RetryRequestTask(position, reqQueue).dispatch()
    }
    /**
     * Checks only the head bean and hands the queue itself, not a copy, to the request task.
     */
    fun preloadAd(position: Int) {
        val beans = AdRequestConfig.buildQueue(position)
        if (beans != null) {
            val peek = beans.peek()
            val adItem = AdCache.instance.get(key = peek)
            if (adItem == null) {
                startRequest(position, beans)
            }
        }
    }



}
