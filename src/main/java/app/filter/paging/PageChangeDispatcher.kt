/*
 * Implements ViewPager2's page-change callback and routes each event by kind to a target whose
 * type depends on that kind. Kind 6, which the no-argument constructor sets, makes it a composite:
 * target is a list of callbacks, and every event is passed to each of them in list order. Kind 0
 * handles only scrolling. Kinds 1 to 4 handle only selection, and kind 5 handles selection and
 * scroll-state changes. Other events fall through to Unit. The target is cast when each event
 * arrives, so a mismatched target fails only at that point.
 */
package app.filter.paging

import addsound.ClickAction
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.FilterPreviewDetailFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.FiltersFragment
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper
import holder.FilterDiffCallbackHolder
import kotlinx.coroutines.channels.SendChannel
import java.util.ArrayList
import java.util.ConcurrentModificationException

class PageChangeDispatcher(
    val target: Any,
    val kind: Int
) : PageChangeCallback() {

    /**
     * Starts with an empty callback list that has an initial capacity of 3; kind 6 then fans out
     * to whatever callbacks are later added to target.
     */
    constructor() : this(ArrayList<PageChangeCallback>(3), 6)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            // Only position and offset are forwarded; the pixel offset is dropped for this target.
            0 -> (target as OnPageChangeListenerHelper).onPageScrolled(position, positionOffset)
            // If a callback adds or removes entries while the loop runs, the ArrayList iterator
            // throws ConcurrentModificationException, which is rethrown as IllegalStateException
            // with the original kept as its cause.
            6 -> try {
                @Suppress("UNCHECKED_CAST")
                for (cb in target as ArrayList<PageChangeCallback>) {
                    cb.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> Unit
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            1 -> {
                val detailFragment = target as FilterPreviewDetailFragment
                // The selected position is stored before the visibility update, so the fragment's
                // state already matches the page being shown.
                detailFragment.selectedPosition = position
                val adapter = detailFragment._pagerAdapter
                @Suppress("UNCHECKED_CAST")
                val currentList = (adapter.data as AsyncListDiffer<FilterPreview>).currentList
                // An empty list uses a default FilterPreview instead of indexing, which would
                // throw IndexOutOfBoundsException; visibility then follows that default's
                // filterId.
                val item = if (currentList.isEmpty()) {
                    FilterPreview()
                } else {
                    currentList.get(position)
                }
                // Content and actions are shown only for a non-empty filterId; for example, an
                // item whose filterId is "" hides both views.
                val hasVip = item.filterId.isNotEmpty()
                detailFragment.binding.filterContent.isVisible = hasVip
                detailFragment.binding.filterActions.isVisible = hasVip
            }
            // The position is used as an ordinal into Guideline.entries, so a position past the
            // last entry throws. trySend does not suspend, and its result is ignored, so a full or
            // closed channel loses the value without an error.
            2 -> (target as SendChannel<Guideline>).trySend(Guideline.entries[position])
            3 -> (target as ClickAction).invoke(position)
            4 -> {
                val tabState = (target as FiltersFragment).viewModel
                // The position maps to a Category by ordinal; pages and enum entries must stay in
                // the same order and count.
                tabState.category = Category.entries[position]
            }
            // Kind 5 reacts to both selection and scroll-state changes the same way, by
            // deactivating the holder.
            5 -> (target as FilterDiffCallbackHolder).setActive(false)
            6 -> try {
                @Suppress("UNCHECKED_CAST")
                for (cb in target as ArrayList<PageChangeCallback>) {
                    cb.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> Unit
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            5 -> (target as FilterDiffCallbackHolder).setActive(false)
            6 -> try {
                @Suppress("UNCHECKED_CAST")
                for (cb in target as ArrayList<PageChangeCallback>) {
                    cb.onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                    "Adding and removing callbacks during dispatch to callbacks is not supported",
                    e
                )
            }
            else -> Unit
        }
    }
}
