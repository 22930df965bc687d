/*
 * log accepts a tag and message and performs no action.
 */
package com.tordelia

object Logger {
    fun log(tag: String, message: String) {
    }

}
