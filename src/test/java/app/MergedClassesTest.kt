/*
 * Checks two behaviours. OrderComparator sorts naturally for 0 and in reverse for 7, and ASCENDING
 * and DESCENDING reverse into each other. PairKey equality and hash follow the name alone, not the
 * listener object.
 */
package app

import app.core.PairKey
import app.util.compare.OrderComparator
import callbacks.Callback
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The merged classes' own jobs: the order comparators and the class keys. */
class MergedClassesTest {
    /**
     * Each key gets its own Listener instance, so key equality cannot rest on it.
     */
    private class Listener : Lambda<Unit>(0), Callback, () -> Unit {
        override fun invoke() {}
    }

    @Test
    fun orderZeroSortsNaturallyAnyOtherInReverseAndEachReversesToTheOther() {
        // The cast lets a list of Int be sorted with comparators typed over Comparable<Any>.
        @Suppress("UNCHECKED_CAST")
        fun sort(comparator: Comparator<Comparable<Any>>) = listOf(3, 1, 2).sortedWith(comparator as Comparator<Int>)

        assertEquals(listOf(1, 2, 3), sort(OrderComparator(0)))
        assertEquals(listOf(3, 2, 1), sort(OrderComparator(7)))
        assertSame(OrderComparator.DESCENDING, OrderComparator.ASCENDING.reversed())
        // reversed returns the shared instances, and the comparator built with -1 reverses to
        // ASCENDING.
        assertSame(OrderComparator.ASCENDING, OrderComparator(-1).reversed())
    }

    @Test
    fun classKeysMatchByTheirNameWhateverTheirListeners() {
        val key = PairKey(FqName("a.b.C"), Listener())
        val same = PairKey(FqName("a.b.C"), Listener())
        val other = PairKey(FqName("a.b.D"), Listener())

        assertEquals(key, same)
        assertEquals(key.hashCode(), same.hashCode())
        assertNotEquals(key, other)
    }
}
