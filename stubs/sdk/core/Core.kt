// Stand-in for the internals of an analytics SDK that the app bundles (renamed here; not served):
// its dependency graph, the parts it builds a session and a task runner from, and those two.
package sdk.core

import sdk.listener.SessionListener
import java.util.concurrent.ScheduledExecutorService

interface Settings

interface Network

interface Tracker

interface EventQueue

interface Uploader

interface PlaybackListener

interface Environment

class SessionInfo(val id: String)

fun interface ExecutorProvider {
    fun executor(): ScheduledExecutorService
}

/** The SDK's core parts; settings and network are built on first use. */
class CoreGraph(
    private val storage: Any,
    private val cache: Any,
    private val config: Any,
    val settingsLazy: Lazy<Settings>,
    val networkLazy: Lazy<Network>,
) {
    fun storage() = storage
    fun cache() = cache
    fun config() = config
}

/** The SDK's session parts; tracker, queue and uploader are built on first use. */
class AppGraph(
    private val environment: Environment,
    private val coreGraph: CoreGraph,
    private val reporter: Any,
    val trackerLazy: Lazy<Tracker>,
    val queueLazy: Lazy<EventQueue>,
    val uploaderLazy: Lazy<Uploader>,
) {
    fun environment() = environment
    fun coreGraph() = coreGraph
    fun reporter() = reporter
}

class GraphHolder(val graph: AppGraph)

class SessionScope(val graph: Any, val listener: Any)

/** Runs the SDK's stored tasks with its settings, cache, config and network. */
class TaskRunner(
    val storage: Any,
    val settings: Settings,
    val cache: Any,
    val config: Any,
    val network: Network,
    val executor: ScheduledExecutorService,
)

/** One recording session of the SDK. */
class Session(
    val environment: Environment,
    val coreGraph: CoreGraph,
    val info: SessionInfo,
    val tracker: Tracker,
    val queue: EventQueue,
    val listener: SessionListener,
    val uploader: Uploader,
    val reporter: Any,
)
