/*
 * Holds a loaded rewarded video whose readiness is only the SDK's isLoaded flag, with no expiry.
 */
package com.tordelia.ads2

import com.google.android.gms.ads.reward.RewardedVideoAd
import com.tordelia.ad.BaseAd
import com.tordelia.queue.RequestBean

class RewardedAdHolder(reqBean: RequestBean, extra: Any?) : BaseAd(reqBean, extra) {


    override fun isReady(): Boolean =
        (extra as RewardedVideoAd).isLoaded
}
