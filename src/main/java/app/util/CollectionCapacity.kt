package app.util

/**
 * Below 3 adds one. Otherwise grows by a third, e.g. 6 gives 8, and from 2^30 up returns
 * Int.MAX_VALUE.
 */
fun nextCapacity(expectedSize: Int): Int =
    if (expectedSize < 3) expectedSize + 1
    else if (expectedSize < 1073741824) expectedSize + expectedSize / 3
    else Int.MAX_VALUE
