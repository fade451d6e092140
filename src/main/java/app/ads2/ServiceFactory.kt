/*
 * Provides zero-argument factories that the companion exposes as fields, one per kind, for
 * dependencies such as executors, maps, a main-thread handler, SDK singletons and a buffer load
 * control. invoke switches on kind. Some kinds hand back existing singletons, but most construct a
 * new object on every call, so a caller that needs one shared instance must keep the first result
 * itself.
 */
package app.ads2

import android.os.Build
import android.os.Looper
import app.memory.SegmentAllocator
import app.player.BufferLoadControl
import app.sorting.SwitchComparator
import androidx.core.os.HandlerCompat
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

// Each instance creates one shared dependency, selected by [kind].
class ServiceFactory(arity: Int, @JvmField val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), () -> Any? {

    /**
     * Kinds 0, 11, 17, 26, 27 and 28 return existing objects, and kinds 6 and 25 both return the
     * platform API level. Kind 7 only logs and yields Unit. Every other kind builds a fresh
     * instance per call.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> SdkDefaults.INSTANCE
            1 -> StateStore()
            // Messages on this handler are asynchronous, so sync barriers on the main looper do
            // not hold them back.
            2 -> HandlerCompat.createAsync(Looper.getMainLooper())
            // Kinds 3 and 4 each yield a new empty reference, so the two holders never share
            // state.
            3 -> AtomicReference<Any?>(null)
            4 -> AtomicReference<Any?>(null)
            5 -> AtomicInteger()
            6 -> Build.VERSION.SDK_INT
            7 -> {
                OmUtils.log("NativeBridgeCommand", "Video replay command is run")
                Unit
            }
            8 -> PlaybackCallback()
            9 -> EventDispatcher()
            10 -> Ad()
            11 -> SharedSettings.DEFAULT
            12 -> MediaResource()
            13 -> RequestQueue()
            14 -> RequestConfig()
            15 -> FileUtils()
            16 -> NetworkClient()
            17 -> TimeSource.DEFAULT
            18 -> ConcurrentHashMap<Any, Any>()
            19 -> ConcurrentHashMap<Any, Any>()
            20 -> {
                // The value of SortOrder.INSTANCE is discarded; reading it only loads that object.
                // The returned set orders its elements with SwitchComparator(2).
                SortOrder.INSTANCE
                TreeSet<Any>(SwitchComparator(2))
            }
            21 -> LifecycleTracker()
            22 -> ImpressionTracker()
            23 -> {
                // Both core threads start now instead of on the first scheduled task.
                ScheduledThreadPoolExecutor(2, SchedulerThreadFactory()).apply {
                    prestartAllCoreThreads()
                }
            }
            24 -> {
                // Core and maximum are both 4 and the queue is unbounded, so exactly four threads
                // serve tasks in priority order, and the 10 second keep-alive does not apply to
                // core threads. The queue has no comparator, so queued Runnables must implement
                // Comparable, or offering them throws ClassCastException.
                ThreadPoolExecutor(
                    4,
                    4,
                    10L,
                    TimeUnit.SECONDS,
                    PriorityBlockingQueue<Runnable>()
                ).apply {
                    prestartAllCoreThreads()
                }
            }
            25 -> Build.VERSION.SDK_INT
            26 -> SessionFactory.FACTORY
            27 -> AltSessionFactory.FACTORY
            28 -> AdUnitFactory
            else -> {
                // Each check pairs a value with its lower bound: 500 against 0, 500 against 500,
                // and 50000 against 500. The load control is then built from those same numbers.
                BufferLoadControl.checkAtLeast(500, 0, "bufferForPlaybackMs", "0")
                BufferLoadControl.checkAtLeast(500, 0, "bufferForPlaybackAfterRebufferMs", "0")
                BufferLoadControl.checkAtLeast(500, 500, "minBufferMs", "bufferForPlaybackMs")
                BufferLoadControl.checkAtLeast(500, 500, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
                BufferLoadControl.checkAtLeast(50000, 500, "maxBufferMs", "minBufferMs")
                BufferLoadControl(SegmentAllocator(1), 500, 50000, 500, 500)
            }
        }
    }

    /**
     * Thirty shared factories with arity 0, one for each kind from 0 to 29.
     */
    companion object {

        @JvmField
        val sdkDefaults = ServiceFactory(0, 0)

        @JvmField
        val stateStore = ServiceFactory(0, 1)

        @JvmField
        val mainHandler = ServiceFactory(0, 2)

        @JvmField
        val currentReference = ServiceFactory(0, 3)

        @JvmField
        val pendingReference = ServiceFactory(0, 4)

        @JvmField
        val counter = ServiceFactory(0, 5)

        @JvmField
        val sdkInt = ServiceFactory(0, 6)

        @JvmField
        val videoReplayCommand = ServiceFactory(0, 7)

        @JvmField
        val playbackCallback = ServiceFactory(0, 8)

        @JvmField
        val eventDispatcher = ServiceFactory(0, 9)

        @JvmField
        val ad = ServiceFactory(0, 10)

        @JvmField
        val sharedSettings = ServiceFactory(0, 11)

        @JvmField
        val mediaResource = ServiceFactory(0, 12)

        @JvmField
        val requestQueue = ServiceFactory(0, 13)

        @JvmField
        val requestConfig = ServiceFactory(0, 14)

        @JvmField
        val fileUtils = ServiceFactory(0, 15)

        @JvmField
        val networkClient = ServiceFactory(0, 16)

        @JvmField
        val timeSource = ServiceFactory(0, 17)

        @JvmField
        val primaryMap = ServiceFactory(0, 18)

        @JvmField
        val secondaryMap = ServiceFactory(0, 19)

        @JvmField
        val sortedSet = ServiceFactory(0, 20)

        @JvmField
        val lifecycleTracker = ServiceFactory(0, 21)

        @JvmField
        val impressionTracker = ServiceFactory(0, 22)

        @JvmField
        val scheduledExecutor = ServiceFactory(0, 23)

        @JvmField
        val priorityExecutor = ServiceFactory(0, 24)

        @JvmField
        val sdkVersion = ServiceFactory(0, 25)

        @JvmField
        val sessionFactory = ServiceFactory(0, 26)

        @JvmField
        val altSessionFactory = ServiceFactory(0, 27)

        @JvmField
        val fallbackSessionFactory = ServiceFactory(0, 28)

        /**
         * Kind 29 has no case of its own, so it falls to the else branch, which builds the buffer
         * load control.
         */
        @JvmField
        val loadControl = ServiceFactory(0, 29)
    }
}
