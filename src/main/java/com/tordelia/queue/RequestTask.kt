/*
 * Shared chain state: bean queue, ad type, retries left starting at 2, and a 15-second retry
 * delay.
 */
package com.tordelia.queue

import java.util.Queue
import java.util.concurrent.atomic.AtomicInteger

abstract class RequestTask {
    var queue: Queue<RequestBean>? = null
    var adType = 0
    var remainingRetries = AtomicInteger(2)
    val delayMillis = 15000L
    abstract fun sendNext()
}
