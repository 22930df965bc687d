/*
 * Logs analytics events at info level. The init, page and lifecycle methods build an event name
 * from a class's simple name and pass it on with no params. For example, resuming MainActivity
 * logs resume_MainActivity.
 */
package com.tordelia.stats

import android.app.Activity
import android.content.Context
import android.util.Log

/**
 * Writes each analytics event to the Android log.
 */
object AnalyticsTracker {
    @JvmField
    val instance = this
    private const val TAG = "AnalyticsTracker"

    fun init(context: Context) = trackEvent("init")

    fun trackActivityEnter(context: Context, page: Class<*>) = trackEvent("enter_" + page.simpleName)

    fun trackPageStart(page: Class<*>) = trackEvent("page_start_" + page.simpleName)

    fun trackPageEnd(page: Class<*>) = trackEvent("page_end_" + page.simpleName)

    fun onResume(activity: Activity) = trackEvent("resume_" + activity.javaClass.simpleName)

    fun onPause(activity: Activity) = trackEvent("pause_" + activity.javaClass.simpleName)

    /**
     * This overload does not use the Context; it only forwards to the two-argument trackEvent.
     */
    fun trackEvent(context: Context, event: String, params: Map<String, String> = emptyMap()) =
        trackEvent(event, params)

    fun trackEvent(event: String, params: Map<String, String> = emptyMap()) {
        // params prints in Map's toString form, which is {} when empty.
        Log.i(TAG, "$event $params")
    }
}
