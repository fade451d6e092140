/*
 * Runs on a handler as a one-shot task that pushes an enabled flag to a target chosen by sourceId.
 * Cases 0 to 2 notify an ad adapter's listener: they call d with a ScheduledTaskHolder when
 * enabled and f with an error otherwise. Cases 3 and 7 update a player flag and emit event 23 only
 * when the flag changes. The remaining cases pass target and flag on to functions of other
 * classes.
 */
package app.ads

import android.content.Context
import app.compat.CompatInfo
import app.dispatch2.FlagEvent
import app.dispatch2.PlayerListener
import app.util2.ScheduledTaskHolder
import app.media.CountdownItemBinding
import app.media.MessageQueue
import app.platform.PlatformInfo
import app.playback.PlaybackListener
import chartboost.error.ChartboostError
import com.applovin.impl.q1_2
import com.applovin.impl.sg
import com.inmobi.media.A3_2
import com.inmobi.media.Q7_2
import com.inmobi.media.w9_2
import com.my.tracker.MyTracker
import com.my.tracker.obfuscated.k0_2

class SessionCallback(
    val sourceId: Int,
    val target: Any?,
    val enabled: Boolean,
) : Runnable {
    /**
     * Lets ad adapters pass arguments in (enabled, target, sourceId) order while keeping target
     * typed as ChartboostAd.
     */
    constructor(enabled: Boolean, target: ChartboostAd, sourceId: Int)
            : this(sourceId, target, enabled)

    // sourceId selects which kind of target this task was posted for.
    override fun run() {
        when (sourceId) {
            0 -> {
                // target must be of the class that its branch casts to. A null or mismatched
                // target throws when run() executes, not when the task is created.
                target as BannerAdapter
                val listener = target.listener
                if (enabled) {
                    listener.d(ScheduledTaskHolder(target), ChartboostError(5, 0))
                } else {
                    listener.f(ChartboostError(2, 2))
                }
            }

            1 -> {
                target as InterstitialAdapter
                val listener = target.listener
                if (enabled) {
                    listener.d(ScheduledTaskHolder(target), ChartboostError(5, 0))
                } else {
                    listener.f(ChartboostError(2, 2))
                }
            }

            2 -> {
                target as RewardedAdapter
                val listener = target.listener
                if (enabled) {
                    listener.d(ScheduledTaskHolder(target), ChartboostError(5, 0))
                } else {
                    listener.f(ChartboostError(2, 2))
                }
            }

            3 -> {
                target as CountdownItemBinding
                // value is not used
                PlatformInfo.level
                val player = (target.listener as PlayerListener).player
                // Comparing first means a repeated post with the same flag sends no second event
                // 23. FlagEvent carries 1 on this path, and case 7 passes 2.
                if (player.flagEnabled != enabled) {
                    player.flagEnabled = enabled
                    player.listeners.sendEvent(23, FlagEvent(enabled, 1))
                }
            }

            4 -> {
                q1_2.a_2.d(target as q1_2.a_2, enabled)
            }

            5 -> {
                sg.n(target as sg, enabled)
            }

            6 -> {
                k0_2.c(target as MyTracker.FlushListener, enabled)
            }

            7 -> {
                target as MessageQueue
                // value is not used
                CompatInfo.level
                val player = (target.listener as PlaybackListener).player
                if (player.flagEnabled != enabled) {
                    player.flagEnabled = enabled
                    player.listeners.sendEvent(23, FlagEvent(enabled, 2))
                }
            }

            8 -> {
                A3_2.a(target as A3_2, null, enabled)
            }

            9 -> {
                Q7_2.y(target as Q7_2, enabled)
            }

            else -> {
                // Every sourceId outside 0 to 9, including negative ones, ends up here and needs
                // target to be a Context.
                w9_2.a(target as Context, enabled)
            }
        }
    }
}
