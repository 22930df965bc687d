package app.util

/**
 * Adds every element in array order, then returns the same destination so calls can be chained.
 */
public inline fun <T, C : MutableCollection<in T>> Array<out T>.toCollection(destination: C): C {
    for (item in this) {
        destination.add(item)
    }
    return destination
}
