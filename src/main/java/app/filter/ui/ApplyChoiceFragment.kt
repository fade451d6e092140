/*
 * Shows a two-button choice whose buttons send an apply-new or keep-current event to a view model
 * taken from the parent fragment. ApplyChoiceHandler supplies both click actions and the
 * view-model owner, told apart by kind.
 */
package app.filter.ui

import app.util2.ViewClickHelper
import base.BaseBindingFragment
import databinding.ApplyChoiceBinding

class ApplyChoiceFragment : BaseBindingFragment<ApplyChoiceBinding>() {

    // View model owned by the parent fragment
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelProviderLambda(1, this, ApplyChoiceHandler(this, 2)))

    override fun createBinding() = ApplyChoiceBinding.inflate(layoutInflater)

    override fun setupViews() {
        with(binding!!) {
            ViewClickHelper.onClick(btnPrimary, ApplyChoiceHandler(this@ApplyChoiceFragment, 0))
            ViewClickHelper.onClick(btnSecondary, ApplyChoiceHandler(this@ApplyChoiceFragment, 1))
        }
    }
}
