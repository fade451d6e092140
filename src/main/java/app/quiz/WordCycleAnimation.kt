/*
 * Plays one question of a CountdownView through the view's own state: it draws a key from pending,
 * refilled from keys when empty, and looks up its image pair and word in dataMap. All image pairs
 * cycle for three seconds, the chosen pair holds, a progress bar counts down over five seconds,
 * then the word replaces the images, ready is set and the key leaves pending.
 */
package app.quiz

import app.util2.ImageLoader
import app.util2.ViewClickHelper
import com.veltelix.pirates.guess.filter.R
import kotlinx.coroutines.delay

internal class WordCycleAnimation(private val view: CountdownView) {

    suspend fun run() {

        val binding = view.binding

        if (view.pending.isEmpty()) view.pending.addAll(view.keys)
        val key = view.pending.random()
        // A key missing from dataMap ends the run before ready is set.
        val data = view.dataMap[key] ?: return

        var totalTime = 0L
        var i = 0
        while (totalTime < 3_000L) {
            val wordData = view.dataMap[view.keys[i]]
            if (wordData != null) {
                ImageLoader.load(binding.leftImage, wordData.firstPart, R.drawable.mud_ic)
                ImageLoader.load(binding.rightImage, wordData.secondPart, R.drawable.mud_ic)
            }
            delay(100L)
            totalTime += 100
            i = if (i >= view.keys.size - 1) 0 else i + 1
        }
        ImageLoader.load(binding.leftImage, data.firstPart, R.drawable.mud_ic)
        ImageLoader.load(binding.rightImage, data.secondPart, R.drawable.mud_ic)
        delay(500)

        ViewClickHelper.show(binding.progressBar)
        totalTime = 5_000L
        while (totalTime > 0L) {
            binding.progressBar.progress = totalTime.toInt()
            delay(100L)
            totalTime -= 100L
        }
        view.ready = true
        ViewClickHelper.hide(binding.progressBar)
        ViewClickHelper.hide(binding.group)
        ViewClickHelper.show(binding.wordText)
        binding.wordText.text = data.word
        view.pending.remove(key)
        if (view.questionCount == 1) {
            view.quizChangeListener?.invoke()
        }
    }
}
