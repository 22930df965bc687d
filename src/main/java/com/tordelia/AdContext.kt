/*
 * Stores the application context for the ad code and, in one call that must come before any ad
 * load, initializes Audience Network, the analytics tracker and Mobile Ads.
 */
package com.tordelia

import android.content.Context
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.tordelia.stats.AnalyticsTracker

class AdContext {

    companion object {
        var appContext: Context? = null

        fun initAds(context: Context) {
            this.appContext = context.applicationContext
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.initialize(context)
            }
            AnalyticsTracker.instance.init(context)
            MobileAds.initialize(appContext, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
        }

    }
}
