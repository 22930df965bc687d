package com.tordelia.config

/**
 * Ad formats a RequestBean can ask for; RequestLoaderFactory picks the loader by network and
 * format.
 */
class AdFormat private constructor() {
    fun formatA() = 1
    fun formatB() = 2
    fun formatC() = 3
    fun formatD() = 4
    fun formatE() = 5
    fun formatF() = 6
    fun formatG() = 7

    companion object {
        @JvmField
        val instance = AdFormat()
    }
}
