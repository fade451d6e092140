/*
 * Refreshes the title, native ad, analytics and next-button state for the guideline now shown, and
 * starts the countdown the first time the last entry appears.
 */
package guideline

import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import app.fragment.logEvent
import app.fragment.logScreenView
import app.fragment.showNativeAd

class GuidelineUiUpdater(private val fragment: GuidelineFragment) {

    fun update(guideline: Guideline) {
        fragment.binding.txtTitle.text =
            fragment.getString(guideline.description)

        // True only when this guideline is the final declared entry.
        val shouldShowCount =
            guideline == Guideline.entries.last()

        // Read before any branching, so both the countdown check and the button update see the
        // same value.
        val secondsLeft =
            fragment.viewModel.timer.value
        val adIds: Pair<String, String>

        when (guideline) {
            Guideline.GUIDE_1 -> {
                adIds =
                    Pair("DetailVideo_Guideline1", "osv_guideline1")
                fragment.showNativeAd(fragment.binding.nativeAd, "native_guide1")
            }

            Guideline.GUIDE_2 -> {
                adIds =
                    Pair("DetailVideo_Guideline2", "osv_guideline2")
                fragment.showNativeAd(fragment.binding.nativeAd, "native_guide2")
            }

            Guideline.GUIDE_3 -> {
                adIds =
                    Pair("DetailVideo_Guideline3", "osv_guideline3")
                fragment.showNativeAd(fragment.binding.nativeAd, "native_guide3")
            }
        }

        // The pair's second value is logged as an event and its first as a screen view.
        fragment.logEvent(adIds.second)
        fragment.logScreenView(adIds.first)

        // On the last entry, a negative value starts the countdown. For example, -1 calls
        // startCountdown and 2 calls updateNextButton(true, 2). Any other case, including 0 after
        // a finished countdown, updates the button.
        if (shouldShowCount && secondsLeft < 0) {
            fragment.viewModel.startCountdown()
        } else {
            fragment.updateNextButton(shouldShowCount, secondsLeft)
        }
    }
}
