// Stand-in for the separate language-onboarding module (not available): the click of its pages'
// next buttons (kind 1: on to the next page, or out at the end).
package onboarding

import android.view.View
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment

class OnboardingClickListener(
    private val fragment: CommonOnBoardingModuleFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) fragment.nextPage()
    }
}
