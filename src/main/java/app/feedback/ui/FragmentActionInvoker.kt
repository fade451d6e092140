package app.feedback.ui

import app.fragment.popBackStackTo
import com.veltelix.pirates.guess.filter.presentation.page.feedback.FeedbackFragment
import com.veltelix.pirates.guess.filter.presentation.page.setting.SettingFragment

/**
 * Callable that runs popBackStackTo(null) on the bound receiver.
 */
class FragmentActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.a_2(arity, receiver, owner, name, signature, flags), () -> Unit {
    // kind 0 is bound to a FeedbackFragment, any other value to a SettingFragment.
    override fun invoke() {
        when (kind) {
            // A receiver of the wrong type for kind throws ClassCastException.
            0 -> (receiver as FeedbackFragment).popBackStackTo(null)
            else -> (receiver as SettingFragment).popBackStackTo(null)
        }
    }
}
