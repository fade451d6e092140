/*
 * Runs a staged reveal over a FlipCardView: after a one-second pause, it handles each flip view in
 * order. For each one it sets a random emoji on the matching text view, flips the card and waits
 * for the flip to finish before moving to the next.
 */
package app.filter.view

import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FlipCardView.flipCards() {
    delay(1000)
    val localPages = emojis
    val localFlipCards = flipViews
    val localYears = textViews

    val count = localFlipCards.size
    for (index in 0 until count) {
        val item = localFlipCards[index]

        // textViews must hold at least as many entries as flipViews, and random() throws if emojis
        // is empty.
        localYears[index].text = localPages.random()

        // suspends until the flip animation has completed
        suspendCancellableCoroutine<Unit> { cont ->
            var isFlipping = false
            item.setOnFlipListener { easyFlipView, newCurrentSide ->
                if (isFlipping) return@setOnFlipListener
                isFlipping = true
                cont.resumeWith(Result.success(Unit))
            }
            item.flipTheView()

        }

        // This gap separates each finished flip from the start of the next one.
        delay(500)
    }
}
