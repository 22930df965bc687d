/*
 * Displays an AdMob banner whose AdView is carried in extra. The base show runs first. The view is
 * then placed alone in the given container, and the display is sent to analytics and the stats
 * reporter.
 */
package com.tordelia.ads

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import com.tordelia.AdContext
import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker

class BannerAd(reqBean: RequestBean, extra : Any?) : BaseAd(reqBean,extra)
{
    override fun show(index: Int, context: Context, adWrapLayout: ViewGroup){
        super.show(index,context,adWrapLayout)
        // extra must already hold the AdView that the loader stored in onAdLoaded; a null extra
        // fails at the !! below.
        val adView = extra as AdView?
        if(adView!!.parent != null)
        {
            (adView.parent as ViewGroup).removeAllViews()
        }
        // A view can have only one parent, so it is first detached from any earlier container.
        adWrapLayout.removeAllViews()
        adWrapLayout.addView(adView)
        AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_banner_display")
        AdStatsReporter.reportDisplay(reqBean , index)
        reportFailure(index)
    }
}
