package com.tordelia.ad

import android.content.Context
import com.tordelia.cache.AdCache
import com.tordelia.queue.RequestBean
import com.tordelia.queue.RequestTask
import com.tordelia.queue.SingleRequestSender

/**
 * One request of a bean for a position. A loader in a chain (isActive) hands a failure on to
 * requestChain.sendNext.
 */
abstract class QueueAd(var queueIndex: Int, val requestQueueBean: RequestBean) {
    /**
     * The queue index doubles as the position.
     */
    val position: Int
        get() = queueIndex
    /**
     * When false, failures are not handed on to requestChain.
     */
    var isActive = true
    var requestChain: RequestTask? = null

    abstract fun load()

    open fun attach(context: Context) {
    }

    /**
     * Requests the bean once more outside any chain, unless the cache already holds enough.
     */
    open fun enqueue() {
        // isFull also drops stale ads, so this check can itself free a slot.
        if (!AdCache.instance.isFull(requestQueueBean)) {
            SingleRequestSender.send(queueIndex, requestQueueBean)
        }
    }
}
