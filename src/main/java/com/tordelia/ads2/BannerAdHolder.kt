/*
 * Holds a loaded large banner view and places it into a host layout on request. isReady limits
 * reuse: the view stays usable for 30 minutes from loadTime and only while loadCount is below two.
 * show moves the view into the given container and records a display.
 */
package com.tordelia.ads2

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tordelia.AdContext
import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker

class BannerAdHolder(reqBean: RequestBean, extra: Any?) : BaseAd(reqBean, extra) {
    private val maxShows = 2
    private val expirySeconds = 30* 60


    /**
     * expirySeconds * 1000 gives 1,800,000 ms, so an ad loaded at time t stops being ready at t +
     * 1,800,000, and loadCount must also be 0 or 1.
     */
    override fun isReady(): Boolean =
        System.currentTimeMillis() < loadTime + expirySeconds * 1000 && loadCount < maxShows

    override fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        super.show(position, context, adWrapLayout)
        val adView = (extra as PublisherAdView?)!!
        val parent = adView.parent
        // A view can have only one parent, so it is detached from any earlier container before
        // being added.
        if (null != parent) {
            (parent as ViewGroup).removeAllViews()
        }
        // The old parent's removeAllViews clears all of its children, and the target is emptied as
        // well, so the banner becomes the only child of adWrapLayout.
        adWrapLayout.removeAllViews()
        adWrapLayout.addView(adView)
        AnalyticsTracker.instance.trackEvent(AdContext.appContext!!, "Adx_banner_display")
        AdStatsReporter.instance.reportDisplay(reqBean, position)
        // Once loadCount reaches maxShows, this display is followed by reportFailure for the
        // position.
        if (loadCount >= maxShows) {
            reportFailure(position)
        }
    }

}
