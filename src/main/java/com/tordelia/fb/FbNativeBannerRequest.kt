/*
 * Renders a cached Facebook NativeBannerAd into a caller's container and limits how often one
 * loaded ad is reused. show() inflates the banner layout, then fills the AdChoices view, title,
 * social context, sponsored label and call-to-action. It registers the button for clicks and then
 * reports the display. Once loadCount reaches maxImpressions it calls reportFailure. isReady
 * allows reuse only when the SDK says the ad is loaded and not invalidated, and only under the
 * same cap.
 */
package com.tordelia.fb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.AdChoicesView
import com.facebook.ads.AdIconView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeBannerAd
import com.tordelia.AdContext
import com.tordelia.R
import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker

class FbNativeBannerRequest(reqBean: RequestBean, extra: Any?) : BaseAd(reqBean, extra) {

    /**
     * With a cap of 2, isReady is true for loadCount 0 and 1, and show calls reportFailure once
     * loadCount is 2 or more.
     */
    private val maxImpressions: Int = 2

    override fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        super.show(position, context, adWrapLayout)

        val nativeBannerAd = extra as NativeBannerAd
        val adView = LayoutInflater.from(context)
            .inflate(R.layout.fb_native_banner_ad, adWrapLayout, false)
        // The container is not cleared first, so any views already in it stay next to the new
        // banner.
        adWrapLayout.addView(adView)

        val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adChoicesView = AdChoicesView(context, nativeBannerAd, true)
        // Index 0 places the AdChoices view before any existing children of its container.
        adChoicesContainer.addView(adChoicesView, 0)

        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeIconView = adView.findViewById<AdIconView>(R.id.native_icon_view)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        nativeAdCallToAction.text = nativeBannerAd.adCallToAction
        // INVISIBLE, not GONE, keeps the button's space in the layout when there is no call to
        // action.
        nativeAdCallToAction.visibility = if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = nativeBannerAd.advertiserName
        nativeAdSocialContext.text = nativeBannerAd.adSocialContext
        sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

        val clickableViews = mutableListOf<View>(nativeAdCallToAction)
        // Only the call-to-action button is passed as clickable; the icon view goes in as the
        // media argument.
        nativeBannerAd.registerViewForInteraction(adView, nativeIconView as MediaView, clickableViews)

        AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_nativebanner_display")
        AdStatsReporter.reportDisplay(reqBean, position)

        // Stop using this ad once it has reached its impression limit
        if (loadCount >= maxImpressions) {
            reportFailure(position)
        }
    }

    override fun isReady(): Boolean {
        val nativeBannerAd = extra as NativeBannerAd
        return nativeBannerAd.isAdLoaded() && !nativeBannerAd.isAdInvalidated() && loadCount < maxImpressions
    }
}
