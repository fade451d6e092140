/*
 * Drives the view model's shared _timer state down from 3, one step a second, and returns once it
 * hits zero.
 */
package guideline

import kotlinx.coroutines.delay

class CountdownTimer(private val viewModel: GuidelineViewModel) {

    // Counts down from 3 to 0, one step per second
    suspend fun run() {
        val secondsLeft = viewModel._timer
        secondsLeft.value = 3
        delay(1000L)
        while (true) {
            secondsLeft.value = secondsLeft.value - 1
            // Returns as soon as the value reaches 0, so the sequence is 3, 2, 1, 0 at one-second
            // gaps, with no delay after the last step.
            if (secondsLeft.value <= 0) return
            delay(1000L)
        }
    }
}
