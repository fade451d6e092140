// Stand-in for the separate language-onboarding module (not available): the view model that its
// language screen and its pages share (kept in the onboarding parent's store).
package onboarding.model

import android.util.Log
import androidx.lifecycle.ViewModel
import com.veltelix.pirates.guess.filter.presentation.page.splash.ControllerState

class OnboardingViewModel(private val state: ControllerState) : ViewModel() {
    val tracker = PageTracker()

    /** The onboarding is done: the next open skips it. */
    fun finish() = state.onboardingFinished()

    /** The module's page analytics: logs each page shown, by its type. */
    class PageTracker {
        fun trackPage(type: String?) {
            Log.d("Onboarding", "page shown: $type")
        }
    }
}
