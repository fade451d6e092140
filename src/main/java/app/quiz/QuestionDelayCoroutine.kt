/*
 * Waits one second, then calls the view's countdown and getQuestion in that order.
 */
package app.quiz

import kotlinx.coroutines.delay

internal class QuestionDelayCoroutine(private val wordView: CountdownView) {

    suspend fun run() {
        delay(1000L)
        wordView.countdown()
        wordView.getQuestion()
    }
}
