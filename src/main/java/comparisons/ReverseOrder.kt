/*
 * Singleton descending comparator made by swapping operands; reversed returns the NaturalOrder
 * singleton.
 */
package comparisons

public object ReverseOrder : Comparator<Comparable<Any>> {

        override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

        override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
