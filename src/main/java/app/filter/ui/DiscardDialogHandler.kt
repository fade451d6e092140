/*
 * Handles DiscardDialogFragment callbacks by kind: 0 gives the parent fragment as view-model
 * owner, 1 logs a cancel answer and closes, and any other kind logs discard, replays the preview,
 * then closes.
 */
package app.filter.ui

import app.filter.preview.ResultPreviewViewModel
import app.filter.preview.replay
import app.fragment.logEvent

/**
 * Click and owner callbacks of [DiscardDialogFragment], chosen by [kind].
 */
class DiscardDialogHandler(val owner: DiscardDialogFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                owner.requireParentFragment()
            }
            1 -> {
                owner.logEvent(
                            "click_discard_cancel_popup",
                            hashMapOf("answer" to "cancel")
                        )
                        // Cancel leaves the view model untouched; only the dialog closes.
                        owner.close()
                Unit
            }
            else -> {
                // Both buttons log the same event name and differ only in the answer value.
                owner.logEvent(
                            "click_discard_cancel_popup",
                            hashMapOf("answer" to "discard")
                        )
                        (owner.viewModel as ResultPreviewViewModel).replay()
                        owner.close()
                Unit
            }
        }
    }
}
