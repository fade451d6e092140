/*
 * Pushes a freshly loaded preview list into the detail fragment's pager. update copies the list
 * and, when AdManager is ready and the "native_list" placement is enabled, inserts empty
 * FilterPreview placeholders at slots from NativeAdSlots.POSITIONS. It then shifts the selected
 * position by the slots before it. Finally it submits the list through the adapter's
 * AsyncListDiffer, with a SmoothScrollTask holding that position as the commit callback.
 */
package app.filter.detail

import app.adconfig.AdManager
import adslots.NativeAdSlots
import androidx.recyclerview.widget.AsyncListDiffer
import callbacks.SmoothScrollTask
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.FilterPreviewDetailFragment
import kotlin.jvm.internal.Ref

class FilterPreviewListUpdater(
    private val fragment: FilterPreviewDetailFragment
) {

    suspend fun update(freshFilters: List<FilterPreview>) {
        // An empty result leaves the pager's current items untouched.
        if (freshFilters.isEmpty()) return

        // Working on a copy keeps the inserts out of the caller's list.
        val dataCopy = mutableListOf<FilterPreview>().also { it.addAll(freshFilters) }

        var isNative = false

        // A fragment without an activity leaves native ads off.
        fragment.activity?.let {
            val manager = AdManager.getInstance(it)
            if (manager.isReady()) {
                // A missing "native_list" placement leaves native ads off.
                val policy = manager.placement("native_list")
                isNative = policy?.enabled ?: false
            }
        }

        val nativePositions = NativeAdSlots.POSITIONS
        val maxNativeAds = 3

        val fenceKey = Ref.IntRef()
        fenceKey.element = fragment.viewModel.selectedPosition
        if (isNative) {
            // Empty placeholder items take the native ad slots that fit into the list
            for (x in 0 until maxNativeAds) {
                // POSITIONS must hold at least three entries. The loop stops at the first slot
                // past the list's end; for example, with slots 3, 8 and 13 and ten items,
                // placeholders go at 3 and 8, growing the list to twelve.
                val position = nativePositions[x]
                if (position >= dataCopy.size) break
                dataCopy.add(position, FilterPreview())
            }

            // Move the selected position past the slots at or before it
            for (x in 0 until maxNativeAds) {
                // With slots 3, 8 and 13 and a selected position of 5: 5 >= 3 raises it to 6, then
                // 6 < 8 stops, so the pager opens on 6.
                if (fenceKey.element < nativePositions[x]) break
                fenceKey.element++
            }
        }

        val adapter = fragment._pagerAdapter

        val data = SmoothScrollTask(9, fragment, fenceKey)
        // A failed cast or submit is printed and swallowed, so the pager then keeps its old list.
        try {
            @Suppress("UNCHECKED_CAST")
            (adapter.data as AsyncListDiffer<FilterPreview>).submitList(dataCopy, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
