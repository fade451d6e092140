/*
 * Adapts a stored click to a no-argument function, so one class serves many list click listeners:
 * targetIndex picks which holder or fragment method receives the item. Each branch casts receiver
 * and item to the types that index expects. A mismatch, or a null item, fails with an exception
 * when the function is invoked, not when it is built.
 */
package app.filter

import app.databinding.GuidelineBinding
import app.filter.paging.PageChangeDispatcher
import app.ui.adapter.CountdownViewHolder
import app.ui.adapter.RecordViewHolder
import com.veltelix.pirates.guess.filter.domain.model.AppLanguage
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.veltelix.pirates.guess.filter.domain.model.SharePlatform
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.passcode.Key
import com.veltelix.pirates.guess.filter.domain.model.record.CountdownTime
import com.veltelix.pirates.guess.filter.domain.model.record.RecordTime
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import videolibrary.VideoItemViewHolder
import app.filter.preview.PreviewViewHolder
import resultshare.PlatformViewHolder
import passcode.KeyViewHolder
import app.language.LanguageViewHolder

class CallbackInvoker(
    val targetIndex: Int,
    val receiver: Any,
    val item: Any?
) : () -> Unit {

    override fun invoke() {
        // Indices 0 to 7 map to fixed targets; every other value, negative included, falls to the
        // key holder branch.
        when (targetIndex) {
            // Calls the holder's dispatcher property as a function with the filter, which is how
            // FilterAdapter's card taps reach it.
            0 -> (receiver as FilterViewHolder)
                .onFilterSelected(item as Filter)

            1 -> (receiver as CountdownViewHolder)
                .onItemClicked(item as CountdownTime)

            2 -> (receiver as RecordViewHolder)
                .onItemClick(item as RecordTime)

            // Throws if the fragment's binding is already null when this runs.
            3 -> {
                // Unregisters the page change callback from the pager
                ((receiver as GuidelineFragment)
                    .binding!! as GuidelineBinding)
                    .pager
                    .unregisterOnPageChangeCallback(item as PageChangeDispatcher)
            }

            4 -> (receiver as VideoItemViewHolder)
                .onVideoClick(item as MyVideo)

            5 -> (receiver as LanguageViewHolder)
                .onLanguageSelected(item as AppLanguage)

            6 -> (receiver as PreviewViewHolder)
                .onClick(item as FilterPreview)

            7 -> (receiver as PlatformViewHolder)
                .onPlatformClick(item as SharePlatform)

            else -> (receiver as KeyViewHolder)
                .onKeyClick(item as Key)
        }
    }
}
