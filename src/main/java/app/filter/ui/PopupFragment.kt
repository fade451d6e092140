/*
 * Shows a popup with a message view and an OK view, bound by id, and routes their clicks to
 * FragmentActions. Its view model is resolved lazily from the parent fragment's ViewModelStore, so
 * it shares MyVideoDetailViewModel with the parent.
 */
package app.filter.ui

import android.widget.LinearLayout
import android.widget.TextView

import app.base.BasePopupFragment
import app.databinding.PopupFragmentBinding
import app.util2.ViewClickHelper
import app.util2.ViewFinder
import com.veltelix.pirates.guess.filter.R

import kotlin.LazyThreadSafetyMode

class PopupFragment : BasePopupFragment<PopupFragmentBinding>() {
    /**
     * Resolved on first access and cached after that; NONE mode adds no locking around that first
     * resolution.
     */
    val viewModel: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelProviderLambda(0, this, FragmentActions(this, 0)))

    override fun createBinding(): PopupFragmentBinding {
        val view = layoutInflater.inflate(R.layout.popup_fragment, null, false)
        // i holds the id currently being looked up so the exception names the missing view; e.g.
        // btnOk found but tvMessage absent reports tvMessage.
        var i = R.id.btnOk
        val tvMessage = ViewFinder.find(R.id.btnOk, view) as TextView?
        if (tvMessage != null) {
            i = R.id.tvMessage
            val btnCancel = ViewFinder.find(R.id.tvMessage, view) as TextView?
            if (btnCancel != null) {
                return PopupFragmentBinding(view as LinearLayout, tvMessage, btnCancel)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }

    override fun bindListeners() {
        // Case 1 dismisses; case 2 logs the event and deletes the video (LoadVideoAction).
        ViewClickHelper.onClick(binding.tvMessage, FragmentActions(this, 1))
        ViewClickHelper.onClick(binding.btnOk, FragmentActions(this, 2))
    }
}
