/*
 * Discard-changes popup that logs its display as soon as views are set up. It then wires the
 * primary button to cancel and the secondary to discard through DiscardDialogHandler, whose kind 0
 * supplies the parent fragment owning the view model.
 */
package app.filter.ui

import app.fragment.logEvent
import app.util2.ViewClickHelper
import base.BaseBindingFragment
import databinding.DiscardDialogBinding

class DiscardDialogFragment : BaseBindingFragment<DiscardDialogBinding>() {

    // View model owned by the parent fragment
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelProviderLambda(2, this, DiscardDialogHandler(this, 0)))

    override fun createBinding() = DiscardDialogBinding.inflate(layoutInflater)

    override fun setupViews() {
        logEvent("osv_popup_discard_change", null)
        with(binding) {
            ViewClickHelper.onClick(btnPrimary, DiscardDialogHandler(this@DiscardDialogFragment, 1))
            ViewClickHelper.onClick(btnSecondary, DiscardDialogHandler(this@DiscardDialogFragment, 2))
        }
    }
}
