/*
 * Displays a smart-size AdMob banner whose AdView is carried in extra. The base show runs first.
 * The view is then placed alone in the given container, and the display is logged under the
 * smallbanner event and reported to the stats reporter.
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

class SmallBannerAd(reqBean: RequestBean, extra : Any?) : BaseAd(reqBean,extra)
{
    override fun show(index: Int, context: Context, adWrapLayout: ViewGroup){
        super.show(index,context,adWrapLayout)
        // extra must already hold the AdView stored by the loader in onAdLoaded; a null extra
        // fails at the !! below.
        val adView = extra as AdView?
        if(adView!!.parent != null)
        {
            (adView.parent as ViewGroup).removeAllViews()
        }
        // The view is detached from any earlier parent, because a view may have only one parent.
        adWrapLayout.removeAllViews()
        adWrapLayout.addView(adView)
        AnalyticsTracker.trackEvent(AdContext.appContext!!, "AdMob_smallbanner_display")
        AdStatsReporter.reportDisplay(reqBean , index)
        reportFailure(index)
    }
}
