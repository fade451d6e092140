package app.filter.ui

import app.util2.ViewClickHelper
import base.BaseBindingFragment
import databinding.PermissionPromptBinding

class PermissionPromptFragment : BaseBindingFragment<PermissionPromptBinding>() {

    override fun createBinding() = PermissionPromptBinding.inflate(layoutInflater)

    /**
     * Kind 0 of SwitchInvoker casts its argument to this fragment, so this must be passed.
     */
    override fun setupViews() {
        // Opens this app's system settings page, then closes the prompt
        ViewClickHelper.onClick(binding!!.btnOpenSettings, SwitchInvoker(this, 0))
    }
}
