/*
 * One two-argument function object whose work is chosen by kind: 0 assembles an AdPlayback from a
 * container and a view group, 1 returns the owner as the Application, and any other value runs one
 * fold step that checks an emitted coroutine context against a SafeCollector's collecting context.
 * The suppressions give access to the coroutines library's internal SafeCollector and
 * ScopeCoroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads2

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class DependencyLambda(val owner: Any, val kind: Int) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(param1: Any, param2: Any): Any {
        return when (kind) {
            0 -> {
                val container = param1 as AdContainer
                val adContainer = param2 as ViewGroup
                val impression = impressionFactory(container) as Impression
                val tracker = trackerFactory(container) as Tracker
                val listener = impressionViewFactory(container) as VideoEventListener
                val adView = AdViewFactory.create(container, adContainer) as AdView
                AdPlayback(container, impression, tracker, listener, adView)
            }
            // Throws ClassCastException if the owner is a Context but not an Application.
            1 -> (owner as Context) as Application
            else -> {
                // param1 is the running count. Each element identical to the collected one adds 1,
                // and a mismatch yields Integer.MIN_VALUE, which later steps only raise by 1 each,
                // so the total stays negative.
                val index = (param1 as Number).toInt()
                val element = param2 as CoroutineContext.Element
                val contextHolder = owner as SafeCollector<*>
                val key = element.key
                val oldContext = contextHolder.collectContext[key]
                if (key !== Job) {
                    if (element !== oldContext) Integer.MIN_VALUE else index + 1
                } else {
                    val oldJob = oldContext as Job?
                    val hit = element as Job?
                    // Walk up through scope coroutines until the collecting job or a non-scope job is reached
                    var j: Job? = hit
                    while (true) {
                        if (j == null) {
                            j = null
                            break
                        }
                        // Stops at the collecting job or at the first job that is not a scope
                        // coroutine; for example, a ScopeCoroutine whose parent is oldJob ends the
                        // walk at oldJob.
                        if (j === oldJob || j !is ScopeCoroutine<*>) break
                        j = j.parent
                    }
                    // A job adds to the count only when the collecting context has one; if both
                    // jobs are null, the count is unchanged.
                    if (j !== oldJob) throw IllegalStateException(
                        ("Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of " + j + ", expected child of " + oldJob + ".\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString()
                    ) else if (oldJob != null) index + 1 else index
                }
            }
        }
    }
}
