/*
 * Starts one loader for a single bean outside any chain. It skips beans already in
 * AdStateStore.beans, sets isActive to false, and records the bean once loading starts.
 */
package com.tordelia.queue

import com.tordelia.Logger
import com.tordelia.cache.AdStateStore

object SingleRequestSender {
    fun send(placement: Int, reqBean: RequestBean) {
        if (!AdStateStore.instance.beans.contains(reqBean)) {
            val queueAd = RequestLoaderFactory.createLoader(placement, reqBean)
            if (queueAd != null) {
                queueAd.isActive = false
                queueAd.load()
                AdStateStore.instance.beans.add(reqBean)
                Logger.log("Req", "RequestSingle")
            }
        }
    }
}
