/*
 * Compares Comparable values with a direction set by order. reversed returns the shared instance
 * for the opposite direction instead of wrapping this comparator.
 */
package app.util.compare

// order 0 compares naturally, any other value compares in reverse
class OrderComparator(private val order: Int) :
    Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (order) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return when (order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }

    /**
     * Shared instances for the two directions.
     */
    companion object {
        val ASCENDING = OrderComparator(0)
        val DESCENDING = OrderComparator(1)
    }
}
