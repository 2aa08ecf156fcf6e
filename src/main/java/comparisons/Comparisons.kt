/*
 * Compares nullable Comparable values with nulls first, and casts the shared NaturalOrder
 * comparator to any element type.
 */
package comparisons

public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {

        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1

        @Suppress("UNCHECKED_CAST")
        return (a as Comparable<Any>).compareTo(b)
}

@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrderComparator(): Comparator<T> = NaturalOrder as Comparator<T>
