/*
 * Same two-button layout as the choice dialog, but clicks go through ApplyConfirmHandler: kinds 0
 * and 1 send apply-new and keep-current events, and kind 2 supplies the parent fragment for the
 * view-model lookup.
 */
package app.filter.ui

import app.util2.ViewClickHelper
import base.BaseBindingFragment
import databinding.ApplyConfirmBinding

class ApplyConfirmFragment : BaseBindingFragment<ApplyConfirmBinding>() {

    // View model owned by the parent fragment
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelProviderLambda(3, this, ApplyConfirmHandler(this, 2)))

    override fun createBinding() = ApplyConfirmBinding.inflate(layoutInflater)

    override fun setupViews() {
        with(binding!!) {
            ViewClickHelper.onClick(btnPrimary, ApplyConfirmHandler(this@ApplyConfirmFragment, 0))
            ViewClickHelper.onClick(btnSecondary, ApplyConfirmHandler(this@ApplyConfirmFragment, 1))
        }
    }
}
