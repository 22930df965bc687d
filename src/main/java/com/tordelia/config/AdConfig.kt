package com.tordelia.config

/**
 * Unit ids from the remote config; an empty value means KeyResolver uses the built-in id.
 */
class AdConfig private constructor() {
    var adConfigValue1 = ""
    var adConfigValue2 = ""
    var adConfigValue3 = ""
    var adConfigValue4 = ""
    var adConfigValue5 = ""
    var adConfigValue7 = ""
    var adConfigValue8 = ""

    companion object {
        @JvmField
        val instance = AdConfig()
    }
}
