/*
 * Logs ad events at info level under one tag. Each report method only builds an event name and
 * passes it to reportMethodCall.
 */
package com.tordelia.stats

import android.util.Log
import com.tordelia.queue.RequestBean

/**
 * Writes each ad event, with its bean and position, to the Android log.
 */
object AdStatsReporter {
    @JvmField
    val instance = this
    private const val TAG = "AdStatsReporter"

    fun reportLoad(bean: RequestBean, position: Int) = reportMethodCall(bean, position, "load")

    fun reportDisplay(bean: RequestBean, position: Int) = reportMethodCall(bean, position, "display")

    fun reportClick(bean: RequestBean, position: Int) = reportMethodCall(bean, position, "click")

    /**
     * The error code becomes part of the event text, so code 3 logs as "error 3 position=…".
     */
    fun reportError(bean: RequestBean, position: Int, errorCode: Int) =
        reportMethodCall(bean, position, "error $errorCode")

    fun reportMethodCall(bean: RequestBean, position: Int, method: String) {
        // The bean is printed through its toString.
        Log.i(TAG, "$method position=$position $bean")
    }
}
