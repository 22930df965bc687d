/*
 * Value type naming one ad request by network id, format and unit key. Equality and hashCode use
 * all three, so equal beans share AdStateStore.beans membership and the cooldown entries keyed by
 * hashCode.
 */
package com.tordelia.queue

import java.util.Arrays

class RequestBean public constructor(val adSource: Int, adType: Int, key: String?) {
    val adType: Int
    val key: String?
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val bean = other as RequestBean
        return adSource == bean.adSource && adType == bean.adType && key == bean.key
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf<Any>(key!!, adSource, adType))
    }

    override fun toString(): String {
        return "RequestQueueBean{adSource=" + adSource + ", adType=" + adType + ", key='" + key + '\'' + '}'
    }

    init {
        this.adType = adType
        this.key = key
    }
}
