/*
 * Supplies coroutine-facing wrappers around executors held in a component container. The kind
 * chosen at construction selects which qualified Executor is looked up, and each createComponent
 * call wraps it through CoroutineLogger.fromExecutor. The companion object holds one shared
 * factory per kind, so callers can register those rather than building their own.
 */
package app.ads5

import components.ComponentContainer
import components.ComponentFactory
import components.Qualified
import concurrent.Background
import concurrent.Blocking
import concurrent.Lightweight
import concurrent.UiThread
import coroutines.internal.CoroutineLogger
import java.util.concurrent.Executor

public class ExecutorComponentFactory(
    public val kind: Int
) : ComponentFactory {
    override fun createComponent(container: ComponentContainer): Any? {
        // Kind 0 reads the Blocking-qualified executor, 1 the Lightweight one and 2 the Background
        // one, and the cast to Executor throws ClassCastException if the container returns
        // anything else.
        return when (kind) {
            0 -> {
                val value = container.get(Qualified(Blocking::class.java, Executor::class.java))
                return CoroutineLogger.fromExecutor(value as Executor)
            }

            1 -> {
                val value = container.get(Qualified(Lightweight::class.java, Executor::class.java))
                return CoroutineLogger.fromExecutor(value as Executor)
            }

            2 -> {
                val value = container.get(Qualified(Background::class.java, Executor::class.java))
                return CoroutineLogger.fromExecutor(value as Executor)
            }

            else -> {
                // Every other kind, including negative values, resolves to the UiThread executor.
                val value = container.get(Qualified(UiThread::class.java, Executor::class.java))
                return CoroutineLogger.fromExecutor(value as Executor)
            }
        }
    }

    public companion object {
        public val blockingExecutor: app.ads5.ExecutorComponentFactory = ExecutorComponentFactory(0)
        public val lightweightExecutor: app.ads5.ExecutorComponentFactory =
            ExecutorComponentFactory(1)
        public val backgroundExecutor: app.ads5.ExecutorComponentFactory =
            ExecutorComponentFactory(2)
        public val uiExecutor: app.ads5.ExecutorComponentFactory = ExecutorComponentFactory(3)
    }
}
