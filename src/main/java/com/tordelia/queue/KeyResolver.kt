package com.tordelia.queue

import com.tordelia.config.AdConfig
import com.tordelia.config.AdUnitIds

/**
 * Each key uses the configured value when it is non-empty and falls back to the built-in unit id
 * otherwise. Getters re-read on every access, so a config change applies to the next queue built.
 */
object KeyResolver {

    val keyOne: String
        get() = if (AdConfig.instance.adConfigValue2.isNotEmpty()) {
            AdConfig.instance.adConfigValue2
        } else {
            AdUnitIds.instance.fbAdId2
        }

    val keyTwo: String
        get() = if (AdConfig.instance.adConfigValue1.isNotEmpty()) {
            AdConfig.instance.adConfigValue1
        } else {
            AdUnitIds.instance.fbAdId1
        }

    val keyThree: String
        get() = if (AdConfig.instance.adConfigValue3.isNotEmpty()) {
            AdConfig.instance.adConfigValue3
        } else {
            AdUnitIds.instance.fbAdId3
        }

    val keyFour: String
        get() = if (AdConfig.instance.adConfigValue4.isNotEmpty()) {
            AdConfig.instance.adConfigValue4
        } else {
            AdUnitIds.instance.admobAdId1
        }

    val keyFive: String
        get() = if (AdConfig.instance.adConfigValue5.isNotEmpty()) {
            AdConfig.instance.adConfigValue5
        } else {
            AdUnitIds.instance.admobAdId2
        }

    /**
     * keySeven reads value 8 and keySix reads value 7, so the numbering does not line up
     * one-to-one.
     */
    val keySeven: String
        get() = if (AdConfig.instance.adConfigValue8.isNotEmpty()) {
            AdConfig.instance.adConfigValue8
        } else {
            AdUnitIds.instance.admobAdId4
        }

    val keySix: String
        get() = if (AdConfig.instance.adConfigValue7.isNotEmpty()) {
            AdConfig.instance.adConfigValue7
        } else {
            AdUnitIds.instance.admobAdId3
        }
}
