package app.util2

/**
 * Returns a non-negative difference between two values of induced Z_|m| group.
 */
@PublishedApi
internal fun modDistance(a: Int, b: Int, m: Int): Int =
    floorMod(floorMod(a, m) - floorMod(b, m), m)

/**
 * Returns the last element of the progression running from [start] towards [last] with the given [step].
 */
@PublishedApi
internal fun progressionLastElement(start: Int, last: Int, step: Int): Int = when {
    // Example: start 0, last 10, step 3 gives 10 - 1 = 9, the last value reached.
    step > 0 -> if (start >= last) last else last - modDistance(last, start, step)
    step < 0 -> if (start <= last) last else last + modDistance(start, last, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}

/**
 * Shifts a negative remainder into range. For example, floorMod(-3, 5) = -3 + 5 = 2.
 */
internal fun floorMod(x: Int, y: Int): Int = x.rem(y).let {
    if (it >= 0) it else it + y
}
