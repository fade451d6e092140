/* Stand-ins for Guava's multimap builder pieces (renamed package multimap). */
package multimap

import java.util.TreeMap

/**
 * Unlike Guava's, this takes no expected per-key size for new lists.
 */
class ArrayListSupplier {
    fun get(): MutableList<Any?> = ArrayList()
}

fun interface KeysBuilder {
    fun createMap(): MutableMap<Any?, Any?>
}

class MapBackedListMultimap {
    @JvmField var map: MutableMap<Any?, Any?> = HashMap()
    @JvmField var factory: ArrayListSupplier? = null
}

object NaturalOrder {
    @JvmField val INSTANCE: Comparator<Comparable<Any>> = naturalOrder()
}

class SortedKeysBuilder(private val ordering: Comparator<Comparable<Any>>) : KeysBuilder {
    @Suppress("UNCHECKED_CAST")
    override fun createMap(): MutableMap<Any?, Any?> = TreeMap<Any?, Any?>(ordering as Comparator<Any?>)
}
