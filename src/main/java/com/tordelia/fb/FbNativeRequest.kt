/*
 * Renders a cached Facebook NativeAd into a caller's container and caps how many times one loaded
 * ad is shown. show() unregisters the ad from earlier views and replaces the container's content
 * with a freshly inflated layout. It then binds the AdOptionsView, text fields and call-to-action,
 * and registers the media, icon and button for interaction before reporting the display. Once
 * loadCount reaches maxImpressions it calls reportFailure. From then on isReady returns false,
 * because it checks the same cap along with the SDK's loaded and invalidated flags.
 */
package com.tordelia.fb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.tordelia.AdContext
import com.tordelia.R
import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean
import com.tordelia.stats.AdStatsReporter
import com.tordelia.stats.AnalyticsTracker

class FbNativeRequest(reqBean: RequestBean, extra: Any?) : BaseAd(reqBean, extra) {

    /**
     * With a cap of 2, loadCount values 0 and 1 pass isReady; at 2, show calls reportFailure.
     */
    private val maxImpressions: Int = 2

    override fun show(position: Int, context: Context, adWrapLayout: ViewGroup) {
        super.show(position, context, adWrapLayout)

        val nativeAd = (extra as NativeAd?)!!
        // Unregistering first lets the same NativeAd be bound again when a later show puts it in a
        // new layout.
        nativeAd.unregisterView()

        val layoutId = R.layout.fb_native_ad
        val adView = LayoutInflater.from(context).inflate(layoutId, adWrapLayout, false)
        // The container is cleared after inflation but before adding, so exactly one ad layout
        // sits in it after show.
        adWrapLayout.removeAllViews()
        adWrapLayout.addView(adView)

        // Ad Choices overlay
        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        // AdOptionsView takes the root as its NativeAdLayout, so the root of fb_native_ad must be
        // that type or the cast throws.
        val adOptionsView = AdOptionsView(context, nativeAd, adView as NativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Find views using IDs from fb_native_ad.xml
        val adIconView = adView.findViewById<AdIconView>(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Set text content
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Register for interaction
        val clickableViews = mutableListOf<View>(nativeAdCallToAction)
        // Only the call-to-action is listed as clickable; the media and icon views are passed as
        // separate arguments.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIconView as MediaView, clickableViews)

        AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_native_display")
        AdStatsReporter.reportDisplay(reqBean, position)

        // Stop using this ad once it has reached its impression limit
        if (loadCount >= maxImpressions) {
            // reportFailure runs after the display is reported, so the ad that hits the cap is
            // still shown this time.
            reportFailure(position)
        }
    }

    override fun isReady(): Boolean {
        val nativeAd = (extra as NativeAd?)!!
        return nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated() && loadCount < maxImpressions
    }
}
