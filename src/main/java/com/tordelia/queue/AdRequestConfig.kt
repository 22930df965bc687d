/*
 * Builds the ordered list of ad requests, a FIFO queue of RequestBean, that a request chain works
 * through for one ad type. The first three groups of ad types get a fixed list of three requests
 * for Facebook, AdMob and AdX. The other two groups get four interstitial requests, and the first
 * network is either Facebook or AdMob. That choice is made per call from enabled, countryCode with
 * its set, and a percent chance. RetryRequestTask polls the queue from its head and calls
 * buildQueue again for each retry.
 */
package com.tordelia.queue

import com.tordelia.config.AdFormat
import com.tordelia.config.AdNetwork
import com.tordelia.config.AdSourceTypes
import java.util.LinkedList
import java.util.Queue
import java.util.Random

/**
 * Holds no instance state; callers such as RetryRequestTask use AdRequestConfig.buildQueue through
 * the companion without creating an object.
 */
class AdRequestConfig public constructor() {
    /**
     * The only holder of state. Its fields are plain vars shared by every caller and read again on
     * each buildQueue call, so a change affects the next queue built but not queues already handed
     * out.
     */
    companion object Settings {
        var timestamp: Long = 1
        /**
         * Percent chance, compared with a draw from 0 to 99, that the five-type group at
         * placementH puts Facebook first. With the default of 0 the draw never wins, so those
         * types start with AdMob until this is raised.
         */
        var adSource = 0
        /**
         * Same kind of percent chance, but used only for placementB. It also defaults to 0, so
         * placementB starts with AdMob until this is set.
         */
        var adType = 0
        /**
         * When true, countryCode is checked first, and a code outside countryCodes gives the
         * AdMob-first list without any roll. When false, the country is ignored and only the roll
         * decides.
         */
        var enabled = false
        /**
         * HashSet.contains matches whole strings case-sensitively, so countryCode must use the
         * same form as these entries, here upper-case two-letter codes.
         */
        var countryCodes: HashSet<String> = hashSetOf(
            "US",
            "CA",
            "JP",
            "KR",
            "SG",
            "SY",
            "GB",
            "FR",
            "DE",
            "AU",
            "TW",
            "HK",
            "AT",
            "BE",
            "FI",
            "PL",
            "IT",
            "DK"
        )
        /**
         * The default is in countryCodes, so with enabled set and no other change the roll still
         * decides the order.
         */
        var countryCode = "US"
        /**
         * Returns a new queue on each call, or null for an ad type that no branch lists;
         * RetryRequestTask then skips the retry. Keys come from KeyResolver at build time, so each
         * bean carries the key current at that moment.
         */
        fun buildQueue(adType: Int): Queue<RequestBean>? {
            // LinkedList is unbounded, so offer always succeeds, and poll returns beans in the
            // order they were offered; that order is the order in which the networks are tried.
            val queue: Queue<RequestBean> = LinkedList()
            // The branch conditions are calls, not constants. They are checked top to bottom, and
            // the first value equal to adType wins. If two of them returned the same number, the
            // later branch would never run.
            when (adType) {
                // Facebook banner first, then AdMob small banner, then AdX small banner;
                // RequestLoaderFactory maps each of these pairs to a loader.
                AdSourceTypes.instance.placementA() -> {
                    queue.offer(RequestBean(AdNetwork.instance.facebookId, AdFormat.instance.banner(), KeyResolver.fbBannerKey))
                    queue.offer(RequestBean(AdNetwork.instance.admobId, AdFormat.instance.smallBanner(), KeyResolver.admobBannerKey))
                    queue.offer(RequestBean(AdNetwork.instance.adxId, AdFormat.instance.smallBanner(), KeyResolver.adxBannerKey))
                }
                // Same three requests as placementA, written as a separate branch, so an edit to
                // one list does not change the other.
                AdSourceTypes.instance.placementC() -> {
                    queue.offer(RequestBean(AdNetwork.instance.facebookId, AdFormat.instance.banner(), KeyResolver.fbBannerKey))
                    queue.offer(
                        RequestBean(
                            AdNetwork.instance.admobId, AdFormat.instance.smallBanner(),
                            KeyResolver.admobBannerKey
                        )
                    )
                    queue.offer(RequestBean(AdNetwork.instance.adxId, AdFormat.instance.smallBanner(), KeyResolver.adxBannerKey))
                }
                // Two placements share one list. Facebook asks for a native ad here, and AdX for a banner
                // instead of a small banner.
                AdSourceTypes.instance.placementF(), AdSourceTypes.instance.placementI() -> {
                    // fbNativeKey is the same key that the interstitial lists pair with the
                    // nativeInterstitial format.
                    queue.offer(RequestBean(AdNetwork.instance.facebookId, AdFormat.instance.nativeAd(), KeyResolver.fbNativeKey))
                    queue.offer(
                        RequestBean(
                            AdNetwork.instance.admobId, AdFormat.instance.smallBanner(),
                            KeyResolver.admobBannerKey
                        )
                    )
                    // The key stays adxBannerKey; only the format differs from placementA.
                    queue.offer(RequestBean(AdNetwork.instance.adxId, AdFormat.instance.banner(), KeyResolver.adxBannerKey))
                }
                // Three paths. With enabled true and the country in the set, a winning roll gives
                // Facebook interstitial, Facebook native interstitial, AdMob interstitial, then
                // AdX interstitial; a losing roll moves AdMob interstitial to the front. With
                // enabled true and the country outside the set, the AdMob-first list is used. With
                // enabled false, the roll alone decides.
                AdSourceTypes.instance.placementB() -> {
                    // The percent chance decides whether Facebook is tried before AdMob
                    if (Settings.enabled) {
                        // This is the only read of countryCodes, so the set has no effect while
                        // enabled is false.
                        if (countryCodes.contains(countryCode)) {
                            // Settings.adType is written out because the buildQueue parameter
                            // adType shadows the field; a bare adType here would be the ad type
                            // number, not the percent. Example: with Settings.adType at 30, draws
                            // 0 to 29 win, so Facebook leads in about 30 of 100 builds.
                            if (rollChance(Settings.adType)) {
                                // Facebook-first list. Both Facebook formats come before AdMob,
                                // and AdX is last on every path.
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.facebookId,
                                        AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.facebookId,
                                        AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.admobId,
                                        AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.adxId,
                                        AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                    )
                                )
                            } else {
                                // AdMob-first list. The two Facebook requests keep their order,
                                // interstitial before native interstitial, and AdX stays last.
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.admobId,
                                        AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.facebookId,
                                        AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.facebookId,
                                        AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.adxId,
                                        AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                    )
                                )
                            }
                        } else {
                            // Country outside the set: AdMob first, with no random draw.
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.admobId,
                                    AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.adxId,
                                    AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                )
                            )
                        }
                    } else {
                        // With enabled false the roll is made for every countryCode, including
                        // codes outside countryCodes.
                        if (rollChance(Settings.adType)) {
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.admobId,
                                    AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.adxId,
                                    AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                )
                            )
                        } else {
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.admobId,
                                    AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.adxId,
                                    AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                )
                            )
                        }
                    }
                }
                // Same three paths and same four lists as placementB. The roll reads
                // Settings.adSource instead, so these five types can have a different
                // Facebook-first share than placementB.
                AdSourceTypes.instance.placementH(), AdSourceTypes.instance.placementD(), AdSourceTypes.instance.placementG(), AdSourceTypes.instance.placementJ(), AdSourceTypes.instance.placementE() -> {
                    if (Settings.enabled) {
                        if (countryCodes.contains(countryCode)) {
                            // Example: with Settings.adSource at 100, every draw from 0 to 99 is
                            // below it, so these types always start with Facebook inside listed
                            // countries.
                            if (rollChance(Settings.adSource)) {
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.facebookId,
                                        AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.facebookId,
                                        AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.admobId,
                                        AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.adxId,
                                        AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                    )
                                )
                            } else {
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.admobId,
                                        AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.facebookId,
                                        AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.facebookId,
                                        AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                    )
                                )
                                queue.offer(
                                    RequestBean(
                                        AdNetwork.instance.adxId,
                                        AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                    )
                                )
                            }
                        } else {
                            // Country outside the set: AdMob first, with no draw.
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.admobId,
                                    AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.adxId,
                                    AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                )
                            )
                        }
                    } else {
                        // Country not consulted here; only Settings.adSource decides.
                        if (rollChance(Settings.adSource)) {
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.admobId,
                                    AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.adxId,
                                    AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                )
                            )
                        } else {
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.admobId,
                                    AdFormat.instance.interstitial(), KeyResolver.admobInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.interstitial(), KeyResolver.fbInterstitialKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.facebookId,
                                    AdFormat.instance.nativeInterstitial(), KeyResolver.fbNativeKey
                                )
                            )
                            queue.offer(
                                RequestBean(
                                    AdNetwork.instance.adxId,
                                    AdFormat.instance.interstitial(), KeyResolver.adxInterstitialKey
                                )
                            )
                        }
                    }
                }
                else -> return null
            }
            // Reached only from a matched branch, so the queue holds three or four beans here.
            return queue
        }

        /**
         * Draws a uniform integer from 0 to 99 and wins when the draw is below chance. So 25 wins
         * on 25 of 100 values, 0 or less never wins, and 100 or more always wins. A new Random is
         * made on every call.
         */
        private fun rollChance(chance: Int): Boolean {
            val random = Random()
            val nextInt = random.nextInt(100)
            return nextInt < chance
        }
    }
}
