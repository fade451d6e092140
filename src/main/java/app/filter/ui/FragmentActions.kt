/*
 * Bundles three PopupFragment actions behind one no-argument function chosen by caseIndex: 0
 * returns the parent fragment, 1 dismisses, and any other index logs a click and launches
 * LoadVideoAction in the view model's coroutine scope.
 */
package app.filter.ui

import androidx.lifecycle.viewModelScope
import app.fragment.logEvent
import app.video.detail.LoadVideoAction
import app.video.detail.MyVideoDetailViewModel
import kotlinx.coroutines.launch

class FragmentActions(
    val owner: PopupFragment,
    val caseIndex: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> owner.requireParentFragment()
            1 -> owner.dismiss()
            else -> {
                owner.logEvent("click_delete_button_popup", null)
                val viewModel = owner.viewModel.value as MyVideoDetailViewModel
                viewModel.viewModelScope.launch { LoadVideoAction(viewModel).run() }
                Unit
            }
        }
    }
}
