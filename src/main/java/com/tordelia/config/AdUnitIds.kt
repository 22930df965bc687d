package com.tordelia.config

/**
 * Built-in unit ids, used by KeyResolver when the remote config gives none. Placeholders.
 */
class AdUnitIds private constructor() {
    val fbAdId1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX1"
    val fbAdId2 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX2"
    val fbAdId3 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX3"
    val admobAdId1 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX4"
    val admobAdId2 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX5"
    val admobAdId3 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX6"
    val admobAdId4 = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXX7"

    companion object {
        @JvmField
        val instance = AdUnitIds()
    }
}
