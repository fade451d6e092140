// Stand-in for the separate language-onboarding module (not available): its pages keep their view
// model in the onboarding parent, the fragment that holds them.
package onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class OnboardingOwnerProducer(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireParentFragment()
}
