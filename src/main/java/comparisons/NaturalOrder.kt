/*
 * Singleton ascending comparator; reversed returns the ReverseOrder singleton rather than a
 * wrapper.
 */
package comparisons

public object NaturalOrder : Comparator<Comparable<Any>> {

        override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

        override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
