/*
 * Dispatches a two-argument call to one of several behaviours chosen by kind, and casts both
 * arguments and the receiver to the types that behaviour expects. Kinds 0 to 4 forward to an ad
 * renderer, to a loader's request or download queue, to a camera preview fragment or to a filter
 * preview list, and each returns Unit. Any other kind computes a selectability flag. If the kind
 * does not match the receiver or argument types, the call fails with a ClassCastException at the
 * cast.
 */
package app.ads2

import adcore.AdCallbackResult
import app.fragment.logEvent
import app.fragment.runAfterAdLoad
import callbacks.FragmentCallback
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.previews.FilterPreviewListFragment
import listing.ItemList
import selection.SelectionState

class CameraPreviewFunctionRef(
    val kind: Int,
    val receiver: Any,
) : (Any?, Any?) -> Any? {
    override operator fun invoke(
        o1: Any?,
        o2: Any?,
    ): Any? {
        // The kind is fixed at construction, so one instance always takes the same branch.
        when (kind) {
            0 -> {
                val p0 = o1 as String?;
                val p1 = o2 as AdCallbackResult
                (receiver as AdRenderer).onResult(p0, p1)
                return Unit
            }

            1 -> {
                val p0 = o1 as AdLoadRequest
                val p1 = o2 as AdLoadParams
                val loader = receiver as AdErrorHandler
                // Here the callback takes the request first with tag 3, while kind 2 passes the
                // loader first with tag 1.
                loader.requestQueue.submit(p1, LoadCallback(p0, loader, 3))
                return Unit
            }

            2 -> {
                val p0 = o1 as AdLoadRequest
                val p1 = o2 as AdLoadParams
                val loader = receiver as AdErrorHandler
                loader.downloadQueue.submit(p1, LoadCallback(loader, p0, 1))
                return Unit
            }

            3 -> {
                // The position arrives boxed as any Number and is narrowed to Int.
                val p0 = (o1 as Number).toInt()
                val p1 = o2 as Filter
                val r = receiver as CameraPreviewFragment
                // Tapping the already selected filter starts a timed recording (and the hint goes).
                // Any other filter is selected at that position on the front camera.
                if (p1.selected) {
                    r.cameraViewModel.setRecordState(RecordState.TIMER)
                    r.hideLottieHint()
                    r.logEvent("click_play_detailed", null)
                } else {
                    r.isFrontFacing = true;
                    r.selectFilterAt(p0)
                    r.logEvent("click_other_filter_swipe", null)
                }
                return Unit
            }

            4 -> {
                val mframe = o1 as FilterPreview;
                val pos = (o2 as Number).toInt();
                val resolvedFragment = receiver as FilterPreviewListFragment;
                // The interstitial placement is waited for before the click is logged.
                resolvedFragment.runAfterAdLoad("full_home", FragmentCallback(resolvedFragment, pos, 7))
                resolvedFragment.logEvent("click_detailed_video", hashMapOf("video_id" to mframe.tracking));
                return Unit;
            }

            else -> {
                val mft = o1 as ItemList;
                val i = (o2 as Number).toInt()
                val self = receiver as SelectionState;
                // Header rows are never selectable. The result is stored in canSelect before it is
                // returned, so a non-header selectable item at i gives true in both places.
                return (!mft.isHeader(i) && mft.get(i).isSelectable()).also { self.canSelect = it }
            }
        }
    }
}
