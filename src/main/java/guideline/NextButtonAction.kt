/*
 * Handles the next button: logs a click for the current page, then either advances the pager or,
 * on the last page, gates on the countdown and camera and microphone permissions.
 */
package guideline

import android.Manifest
import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import app.fragment.logEvent

fun GuidelineFragment.handleNextButtonAction() {
    // Indexes the entries by pager position, so the pager must hold no more pages than there are
    // entries, or this throws.
    when (Guideline.entries[binding.pager.currentItem]) {
        Guideline.GUIDE_1 -> {
            logEvent("click_next_guideline1")
        }
        Guideline.GUIDE_2 -> {
            logEvent("click_next_guideline2")
        }
        Guideline.GUIDE_3 -> {
            logEvent("click_next_guideline3")
        }
    }
    // Any page but the last moves forward by one page.
    if (binding.pager.currentItem != Guideline.entries.lastIndex) {
        binding.pager.setCurrentItem(binding.pager.currentItem + 1)
    } else {
        // On the last page, continue only once the countdown has finished
        val secondsLeft = viewModel.timer.value
        // Ignores the tap while the countdown value is still positive.
        if (secondsLeft <= 0) {
            // With permissions granted, refreshGuidelines runs straight away.
            if (adsConfigLazy.hasPermissions()) {
                refreshGuidelines()
            } else {
                val permissionsToRequest = arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                // Requests both permissions together through the fragment's launcher.
                activityLauncher.launch(permissionsToRequest)
                // refreshGuidelines is not called on this path. The flag is set instead.
                refreshOnResume = true
            }
        }
    }
}
