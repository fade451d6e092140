/*
 * After one second, shows each answer in answerImage for 100 ms, wrapping around, for 50 frames (0
 * to 4900 ms). It then settles on an answer picked at random before the wait.
 */
package app.filter.view

import app.util2.ImageLoader
import kotlinx.coroutines.delay

internal suspend fun RandomHalfFilterView.cycleCharacterText() {

    val answer = answers.random()
    delay(1000L)

    val tick = 100L
    var elapsed = 0L
    var index = 0

    while (elapsed < 5000L) {

        val character = answers[index]

        ImageLoader.load(binding.answerImage, character, null)

        delay(tick)

        elapsed += tick

        if (index >= answers.size - 1) {
            index = 0
        } else {
            index++
        }
    }

    ImageLoader.load(binding.answerImage, answer, null)
}
