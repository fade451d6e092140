/*
 * Checks that DiskCacheStore writes the index of cached content to a file, that a fresh store on
 * the same file reads back every key, id and content length, and that a store whose file has a
 * changed checksum loads nothing and deletes the file. Writes go through one store and reads
 * through new instances, so everything checked comes from the file and nothing is shared in
 * memory. Koin is stopped after each test so the next test starts with no Koin context.
 */
package cache

import android.util.SparseArray
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The media cache's on-disk index (DiskCacheStore): kept, read back after a reload, dropped when damaged. */
@RunWith(RobolectricTestRunner::class)
class CacheIndexTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun stop() = stopKoin()

    /**
     * Builds an entry whose metadata holds only a content length, so the length read back later
     * can be compared through ExoLengthSource.
     */
    private fun entry(id: Int, key: String, length: Long) =
        CachedContent(id, key, CacheMetadata.EMPTY.withMutations(ContentMetadataMutations.setContentLength(ContentMetadataMutations(), length)))

    @Test
    fun indexIsFoundAgainAfterAReloadAndADamagedOneLeavesAnEmptyIndex() {
        val file = folder.newFile("cached_content_index.exi")
        val store = DiskCacheStore(file, 0)
        // Marks the store dirty; without this, saveIfDirty below would have nothing to write.
        store.onEntryUpdated(entry(1, "video/a", 100))
        // saveIfDirty writes the whole map it is given, not just the updated entry, and clears
        // dirty; that is why both keys come back on load.
        store.saveIfDirty(hashMapOf("video/a" to entry(1, "video/a", 100), "video/b" to entry(2, "video/b", 2500)))
        assertFalse(store.dirty)

        val units = HashMap<String, CachedContent>()
        val keys = SparseArray<String>()
        // load fills two outputs: the key-to-content map and the id-to-key array, so keys[2] is
        // "video/b".
        DiskCacheStore(file, 0).load(units, keys)
        assertEquals(setOf("video/a", "video/b"), units.keys)
        assertEquals("video/b", keys[2])
        assertEquals(2500L, ExoLengthSource.getExoLength(units["video/b"]!!.value))

        // A changed checksum counts as corruption: nothing is read and the file goes.
        val bytes = file.readBytes()
        // Adds one to the last byte; toByte wraps 127 to -128, so the byte always changes.
        bytes[bytes.size - 1] = (bytes[bytes.size - 1] + 1).toByte()
        file.writeBytes(bytes)
        val reread = HashMap<String, CachedContent>()
        DiskCacheStore(file, 4).load(reread, SparseArray<String>())
        assertTrue(reread.isEmpty())
        // A new store over the same path reports the file as gone, so load removed it as well as
        // returning an empty index.
        assertFalse(DiskCacheStore(file, 4).exists())
    }
}
