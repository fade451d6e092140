/* Stand-ins for an ad SDK's list source and its copied item list. */
package collections

fun interface ListSource {
    fun load(): List<Any?>
}

class ListFactory private constructor(val items: List<Any?>) {
    companion object {
        @JvmStatic fun copyOf(items: List<Any?>) = ListFactory(ArrayList(items))
    }
}
