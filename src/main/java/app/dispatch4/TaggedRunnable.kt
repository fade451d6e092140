/*
 * Runs one of many deferred actions picked by an integer kind, casting the untyped target and arg
 * slots to whatever that action expects. Kinds 0 to 15 forward the pair to static calls. Kind 16
 * reads a count from a provider and hands it to a listener. Kind 17 settles a constraint-tracking
 * worker's result after its delegate's future finishes; kind 11 of TaggedTask registers it. Kind
 * 18 starts the exit animations of a ThisOrThatView swipe, and every other kind launches a
 * coroutine in that view's scope, so the caller must pair each kind with matching objects or a
 * cast throws ClassCastException.
 */
package app.dispatch4

import android.content.Context
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.c
import androidx.work.impl.workers.d
import androidx.work.impl.workers.f
import app.filter.view.ThisOrThatView
import binding.ThisOrThatViewHolder
import com.veltelix.pirates.guess.filter.domain.model.filter.type.ThisOrThatFilter
import com.google.android.material.textview.MaterialTextView
import com.google.common.util.concurrent.ListenableFuture
import com.inmobi.media.J1_2
import com.inmobi.media.L7_2
import com.inmobi.media.O7_2
import com.inmobi.media.W7_2
import com.inmobi.media.b2_2
import com.inmobi.media.i1_2
import com.inmobi.media.i5_2
import com.inmobi.media.j7
import com.inmobi.media.ja_2
import com.inmobi.media.k0_2
import com.inmobi.media.k3_2
import com.inmobi.media.k7_2
import com.inmobi.media.ma_2
import com.inmobi.media.o0_2
import com.inmobi.media.qb_2
import com.inmobi.media.t5_2
import com.inmobi.media.w0_2
import com.inmobi.media.x8_2
import com.inmobi.media.y5_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import counter.CountProvider
import kotlinx.coroutines.launch
import listener.CountListener
import org.json.JSONObject
import tasks.FlaggedRunnable
import thisorthat.ThisOrThatCoroutine
import thisorthat.ThisOrThatEndAction
import thisorthat.ThisOrThatState

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] and [arg].
 */
class TaggedRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0 to 15 use nullable casts, so a null target or arg is passed on to the static
            // call instead of failing here.
            0 -> b2_2.a(target as b2_2?, arg as ViewGroup?)
            1 -> i1_2.a(target as i1_2?, arg as RelativeLayout?)
            2 -> i5_2.a(target as i5_2?, arg as k0_2?)
            3 -> ja_2.a(target as ja_2?, arg as ma_2?)
            // Kinds 4, 5 and 6 all call k3_2 with a Context arg and differ only in what target
            // holds: window insets, a map or an Int.
            4 -> k3_2.b(target as WindowInsets?, arg as Context?)
            5 -> k3_2.a(target as Map<*, *>?, arg as Context?)
            6 -> k3_2.a(target as Int?, arg as Context?)
            7 -> k7_2.a(target, arg as k7_2?)
            8 -> o0_2.a(target as j7?, arg as w0_2?)
            9 -> t5_2.a(target as t5_2?, arg as W7_2?)
            10 -> w0_2.a(target as Context?, arg as w0_2?)
            11 -> w0_2.a(target as w0_2?, arg as qb_2?)
            12 -> w0_2.a(target as w0_2?, arg as JSONObject?)
            13 -> x8_2.a(target as L7_2?, arg as O7_2?)
            14 -> y5_2.a(target as y5_2?, arg as J1_2?)
            15 -> InMobiSdk.c(target as SdkInitializationListener?, arg as String?)
            16 -> {
                // These casts are non-null, so a null or wrongly typed target or arg throws here,
                // before the listener is reached.
                val count = (target as CountProvider).getCount()
                (arg as CountListener).onCount(count)
            }
            17 -> {
                // Hands the delegate's result to the worker's future unless constraints became unmet.
                val worker = target as ConstraintTrackingWorker
                // The generic argument is erased at runtime, so the cast only checks that arg is a
                // ListenableFuture or null.
                val future = arg as ListenableFuture<ListenableWorker.Result>?
                synchronized(worker.c) {
                    // Reads d under lock c, the same lock the startWork failure path in TaggedTask
                    // uses. If d is set, the result is a retry, as that path logs it.
                    if (worker.d) {
                        worker.f.set(ListenableWorker.Result.retry())
                    } else {
                        // Otherwise the delegate's future is passed to setFuture, so the worker's
                        // result follows the delegate's own outcome.
                        worker.f.setFuture(future)
                    }
                }
            }
            18 -> {
                val view = target as ThisOrThatView
                // Swipes are ignored until the view has started and for as long as it is frozen.
                if (view.isStarted && !view.isFrozen) {
                    // A null offset counts as no swipe and falls through without any change.
                    val x = arg as Float?
                    if (
                        x != null &&
                        kotlin.math.abs(x) > view.swipeThreshold &&
                        view.state == ThisOrThatState.DEFAULT
                    ) {
                        // The state leaves DEFAULT before any animation starts, so later calls for
                        // this view skip the whole block until the state is set back to DEFAULT.
                        view.state = ThisOrThatState.SELECTING
                        // The side follows the sign of the offset once its magnitude passes the
                        // threshold. With swipeThreshold 50, x = 80 gives LEFT and x = -80 gives
                        // RIGHT, while x = 30 never reaches this line.
                        val side: ThisOrThatFilter.Side =
                            if (x > view.swipeThreshold) {
                                ThisOrThatFilter.Side.LEFT
                            } else {
                                ThisOrThatFilter.Side.RIGHT
                            }
                        // Bundles the per-side values, so the three animations below are written
                        // only once.
                        data class ExitSpec(
                            val textView: TextView,
                            val textOffset: Float,
                            val rotation: Float,
                            val emojiDx: Float,
                            val emojiDy: Float,
                        )
                        val textExitDistance = 100f
                        val emojiExitDuration = 500.toLong()
                        val vh: ThisOrThatViewHolder = view.binding
                        // The two sides mirror each other: the text offset and rotation change
                        // sign, and the icon moves 1.5 option widths sideways and width / 1.5 + 40
                        // down. A 120 pixel wide option gives a horizontal move of 180, negative
                        // for LEFT, and a vertical move of 120.
                        val spec = when (side) {
                            ThisOrThatFilter.Side.LEFT -> {
                                val tv = vh.leftOption as TextView
                                ExitSpec(
                                    textView = tv,
                                    textOffset = textExitDistance,
                                    rotation = -20f,
                                    emojiDx = (-tv.width * 1.5f),
                                    emojiDy = tv.width / 1.5f + 40f,
                                )
                            }
                            ThisOrThatFilter.Side.RIGHT -> {
                                val tv = vh.rightOption as TextView
                                ExitSpec(
                                    textView = tv,
                                    textOffset = -textExitDistance,
                                    rotation = 20f,
                                    emojiDx = tv.width * 1.5f,
                                    emojiDy = tv.width / 1.5f + 40f,
                                )
                            }
                        }
                        // A null quiz makes the comparison false, so no point is counted.
                        val correct = view.quiz?.answer == side
                        if (correct) view.correctCount++
                        spec.textView.animate()
                            .scaleX(1.4f).scaleY(1.4f).rotationBy(spec.rotation)
                            .setDuration(emojiExitDuration)
                            .withEndAction(FlaggedRunnable(spec.textView, correct, view, 9))
                            .start()
                        // The title and icon animations run alongside the option text's animation,
                        // all lasting 500 ms. Their end actions get the view with tags 0 and 1,
                        // while the text's end action also receives the correct flag.
                        val scoreBinding = vh.titleText as MaterialTextView
                        scoreBinding.animate()
                            .translationXBy(spec.textOffset)
                            .setDuration(emojiExitDuration)
                            .withEndAction(ThisOrThatEndAction(view, 0))
                            .start()
                        val emojiBinding = vh.iconImage as ImageView
                        emojiBinding.animate()
                            .translationXBy(spec.emojiDx)
                            .translationYBy(spec.emojiDy)
                            .setDuration(emojiExitDuration)
                            .withEndAction(ThisOrThatEndAction(view, 1))
                            .start()
                    }
                }
            }
            else -> {
                // Every kind not matched above lands here, so target must be a ThisOrThatView and
                // arg a TextView. The coroutine belongs to the view's scope and is cancelled along
                // with it.
                val view = target as ThisOrThatView
                view.viewScope.launch { ThisOrThatCoroutine(arg as TextView, view).run() }
            }
        }
    }
}
