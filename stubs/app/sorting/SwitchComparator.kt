// Stand-in for the SDK's comparator of the sorted set (kind 2).
package app.sorting

class SwitchComparator(val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = 0
}
