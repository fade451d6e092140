// Stand-in for the separate language-onboarding module (not available): the onboarding's language
// screen; once a language is saved it goes on to the onboarding pages.
package onboarding

import com.language_onboard.ui.fragment.OnboardingParentFragment
import com.language_onboard.ui.fragment.language.CommonLanguageFragment

class OnboardingLanguageFragment : CommonLanguageFragment() {
    override fun openNextScreen() = (requireParentFragment() as OnboardingParentFragment).showPages()
}
