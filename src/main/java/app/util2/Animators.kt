package app.util2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Plays the animator over duration ms and suspends until it ends; cancelling the caller cancels it. */
suspend fun Animator.playAndAwait(duration: Long) = suspendCancellableCoroutine { cont ->
    this.duration = duration
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            removeListener(this)
            if (cont.isActive) cont.resume(Unit)
        }
    })
    cont.invokeOnCancellation { cancel() }
    start()
}
