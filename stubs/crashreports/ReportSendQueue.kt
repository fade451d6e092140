/*
 * Stand-in for Crashlytics' report send queue as its copied send step (app.dispatch.DispatchRunnable
 * kind 17) drives it: the rate limit (per minute, base, step) and the dropped counter. There is no
 * server: a sent report completes at once.
 */
package crashreports

import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicInteger
import reports.QueuedReport

class ReportSendQueue(@JvmField val ratePerMinute: Double, @JvmField val base: Double) {
    class Counter {
        @JvmField val droppedCount = AtomicInteger()
    }

    @JvmField val onDemandCounter = Counter()
    private var sent = 0

    fun sendReport(report: QueuedReport, completion: TaskCompletionSource<Any?>) {
        sent++
        completion.trySetResult(report)
    }

    fun calcStep(): Int = sent
}
