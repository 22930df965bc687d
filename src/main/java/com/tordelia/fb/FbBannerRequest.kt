package com.tordelia.fb

import android.content.Context
import android.view.ViewGroup
import com.facebook.ads.AdView
import com.tordelia.AdContext
import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker

/**
 * A banner ad wraps an AdView held in extra. It can be used until it expires or reaches its
 * impression cap.
 */
class FbBannerRequest(reqBean: RequestBean, extra: Any?) : BaseAd(reqBean, extra) {

    // How long, in seconds, a loaded banner stays usable
    private val refreshIntervalSeconds: Int = 30 * 60

    /**
     * This is the impression cap: isReady turns false once loadCount reaches 2.
     */
    private val maxImpressions: Int = 2

    override fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        super.show(position, context, adWrapLayout)

        val adView = (extra as AdView?)!!
        // An AdView can have only one parent, so it is detached from its previous container
        // before it is added here.
        val parent = adView.parent
        if (parent != null) {
            (parent as ViewGroup).removeAllViews()
        }

        adWrapLayout.removeAllViews()
        adWrapLayout.addView(adView)

        AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_banner_display")
        AdStatsReporter.reportDisplay(reqBean, position)

        // Stop using this ad once it has reached its impression limit
        if (loadCount >= maxImpressions) {
            reportFailure(position)
        }
    }

    override fun isReady(): Boolean {
        // Both limits apply. With a loadTime of 0 ms, the banner is ready until 1,800,000 ms, and
        // only while loadCount is below 2.
        return System.currentTimeMillis() < loadTime + refreshIntervalSeconds * 1000
                && loadCount < maxImpressions
    }
}
