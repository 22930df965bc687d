package app.util

/**
 * The set is presized from the element count, so duplicates collapse but the capacity stays the
 * same.
 */
public fun <T> hashSetOf(vararg elements: T): HashSet<T> =
    elements.toCollection(HashSet(nextCapacity(elements.size)))
