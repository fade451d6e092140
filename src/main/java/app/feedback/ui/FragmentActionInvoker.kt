package app.feedback.ui

import app.fragment.popBackStack
import com.veltelix.pirates.guess.filter.presentation.page.feedback.FeedbackFragment
import com.veltelix.pirates.guess.filter.presentation.page.setting.SettingFragment

/**
 * Callable that runs popBackStack(null) on the bound receiver.
 */
class FragmentActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), () -> Any? {
    // kind 0 is bound to a FeedbackFragment, any other value to a SettingFragment.
    override fun invoke(): Any? =
        when (kind) {
            // A receiver of the wrong type for kind throws ClassCastException.
            0 -> (receiver as FeedbackFragment).popBackStack(null)
            else -> (receiver as SettingFragment).popBackStack(null)
        }
}
