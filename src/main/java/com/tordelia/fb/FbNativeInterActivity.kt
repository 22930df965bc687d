/*
 * Shows a Facebook NativeAd as a full-screen activity and returns control to the ad manager when
 * it closes. launch() stores the ad in the companion's pendingAd, then starts this activity.
 * onCreate reads that field, so launch must run first; with no pending ad the activity finishes at
 * once. bindNativeAd builds the layout and registers the ad for clicks. Leaving through back or
 * the close icon calls releaseAd, which notifies and removes the listener for the ad's position
 * and then calls the ad's reportFailure.
 */
package com.tordelia.fb

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.tordelia.AdContext
import com.tordelia.AdManager
import com.tordelia.R
import com.tordelia.stats.AnalyticsTracker

/**
 * Facebook Native Interstitial — full-screen Activity.
 */
class FbNativeInterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window setup runs before setContentView, because requestWindowFeature must come before
        // any content is added.
        requestWindowFeature(1)
        window.setFlags(1024, 1024)

        setContentView(R.layout.activity_fb_native_inter)

        val ad = pendingAd
        if (ad == null) {
            finish()
            return
        }

        bindNativeAd(ad)
        AnalyticsTracker.trackEvent(AdContext.appContext!!, "Fb_native_int_display")
    }

    fun bindNativeAd(nativeInterAd: FbNativeInterAd) {
        val container = findViewById<ViewGroup>(R.id.adContainre)
        val nativeAd = (nativeInterAd.extra as NativeAd?)!!
        // Detaches the ad from any views it was registered with earlier, so it can be registered
        // again with the new layout below.
        nativeAd.unregisterView()

        // Inflate the native interstitial layout
        val layoutId = R.layout.fb_nativeinter_ad
        // Inflating with the container as parent but not attached returns the layout root, which
        // is added by hand after the container is cleared.
        val adView = LayoutInflater.from(AdContext.appContext)
            .inflate(layoutId, container, false)
        container.removeAllViews()
        container.addView(adView)

        // Ad Choices overlay
        val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
        // The cast needs the root of fb_nativeinter_ad to be a NativeAdLayout, or this line throws
        // ClassCastException.
        val adOptionsView = AdOptionsView(this, nativeAd, adView as NativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Bind views
        val adIconView = adView.findViewById<AdIconView>(R.id.native_ad_icon)
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

        // Close button
        val closeIcon = adView.findViewById<ImageView>(R.id.ic_close)
        closeIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The close icon goes through onBackPressed, so both ways of leaving share the
                // release step.
                onBackPressed()
            }
        })

        // Set text content
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Register for interaction
        val clickableViews = mutableListOf<View>(nativeAdCallToAction)
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIconView as MediaView, clickableViews)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // releaseAd runs after super.onBackPressed has started finishing the activity.
        releaseAd()
    }

    private fun releaseAd() {
        // Takes the same steps as FbInterstitialLoader's dismiss callback: the position's listener
        // gets onLoad and is then removed.
        val listener = AdManager.instance.listeners.get(pendingAd!!.position)
        if (listener != null) {
            listener.onLoad()
            AdManager.instance.listeners.remove(pendingAd!!.position)
        }
        if (pendingAd != null) {
            pendingAd!!.reportFailure(pendingAd!!.position)
        }
    }

    companion object {
        /**
         * pendingAd carries the ad from launch to onCreate because the intent holds no extras, and
         * every instance of this activity shares it.
         */
        private var pendingAd: FbNativeInterAd? = null

        fun setPendingAd(ad: FbNativeInterAd?) {
            this.pendingAd = ad
        }

        fun launch(context: Context, nativeInterAd: FbNativeInterAd) {
            setPendingAd(nativeInterAd)

            val intent = Intent(context, FbNativeInterActivity::class.java)
            // NEW_TASK lets launch start the activity from a non-activity context; CLEAR_TOP
            // finishes activities above an existing instance of this one in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
