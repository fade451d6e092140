/*
 * Stand-in for DiskLruCache's journal state, as the copied cleanup step (app.dispatch.DispatchCallable
 * kind 2) trims it: entries over maxSize are dropped oldest first, and the journal is rebuilt once
 * redundant operations pile up.
 */
package cache

import java.io.Writer

class JournalCache(private val maxSize: Long) {
    @JvmField var journalWriter: Writer? = null
    @JvmField var redundantOpCount = 0
    val sizes = LinkedHashMap<String, Long>()

    fun trimToSize() {
        while (sizes.values.sum() > maxSize) {
            sizes.remove(sizes.keys.first())
            redundantOpCount++
        }
    }

    fun journalRebuildRequired() = redundantOpCount >= 2000 && redundantOpCount >= sizes.size

    fun rebuildJournal() {
        journalWriter?.flush()
    }
}
