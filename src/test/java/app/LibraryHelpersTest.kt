/*
 * Exercises small helpers under Robolectric: coroutine context combination and key lookup, the
 * topics and measurement clients on a platform without those services, clickthrough URI parsers
 * and view-intent factories, the serial executor, parcel creators chosen by an integer kind, and
 * per-thread random generators. Objects that need a context take the Robolectric application. Koin
 * is stopped after each test so no container outlives it. The serial executor test queues
 * Runnables by hand instead of using threads, so each step of execution can be checked in order.
 */
package app

import android.adservices.topics.TopicsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.webkit.WebView
import android.widget.FrameLayout
import app.clickthrough.EmbeddedBrowserViewFactory
import app.clickthrough.LinkUriParser
import app.clickthrough.RedirectUriParser
import app.clickthrough.ShareUriParser
import app.clickthrough.UriParser
import app.clickthrough.ViewIntentFactory
import app.parcel.ParcelCreator
import app.random.PerThreadRandom
import app.serial.SerialExecutor
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.OnboardingConfig
import com.language_onboard.data.model.OnboardingItem
import coroutines.internal.AbstractContextElement
import coroutines.internal.CombineContextsFn
import coroutines.internal.ElementKey
import coroutines.internal.UnconfinedDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.runBlocking
import measurement.MeasurementManager
import topics.ObservingTopicsClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The helpers: coroutine-context pieces, privacy-sandbox clients, clickthrough, serial executor, parcels, random. */
@RunWith(RobolectricTestRunner::class)
class LibraryHelpersTest {
    /**
     * The Robolectric application is the context for the system-service lookup and for the
     * measurement manager factory.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stopDependencies() {
        // stopKoin clears the global Koin context, so each test starts without a container left by
        // an earlier one.
        stopKoin()
    }

    /**
     * A minimal context element: dispatch only records blocks, and the interceptor hands back the
     * continuation unchanged. Key lookup and the dispatch-needed flag can then be checked without
     * running anything.
     */
    private class Queue : AbstractContextElement() {
        /**
         * Keeps dispatched blocks in call order; nothing in this test runs them.
         */
        val blocks = ArrayList<Runnable>()
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            blocks.add(block)
        }

        override fun <T> interceptContinuation(continuation: kotlin.coroutines.Continuation<T>) = continuation
    }

    @Test
    fun contextsCombineAndElementsAreFoundByTheirKeys() {
        val queue = Queue()
        // After combining, the queue must answer both as the continuation interceptor and under
        // AbstractContextElement.key, and the name must still be found under its own key.
        val combined = CombineContextsFn.combineContexts(CoroutineName("n"), queue) as CoroutineContext
        assertSame(queue, combined[ContinuationInterceptor])
        assertSame(queue, combined[AbstractContextElement.key])
        assertEquals("n", combined[CoroutineName]?.name)
        // Given true and the queue, checkAndPassThrough yields true, the value it was passed.
        assertEquals(true, CombineContextsFn.checkAndPassThrough(true, queue))

        // ElementKey wraps AbstractContextElement.key with a cast lambda; the queue passes the
        // cast and is returned, while the unconfined dispatcher yields null.
        val queuesOnly = ElementKey(AbstractContextElement.key) { it as? Queue }
        assertSame(queue, queue[queuesOnly])
        assertNull(UnconfinedDispatcher[queuesOnly])
        // Removing a key the dispatcher does not answer to returns the very same dispatcher
        // object.
        assertSame(UnconfinedDispatcher, UnconfinedDispatcher.minusKey(queuesOnly))
        // Removing the interceptor key from a lone element leaves EmptyCoroutineContext itself.
        assertSame(EmptyCoroutineContext, queue.minusKey(ContinuationInterceptor))
        // A custom element asks for dispatch, while the unconfined dispatcher does not.
        assertTrue(queue.isDispatchNeeded)
        assertEquals(false, UnconfinedDispatcher.isDispatchNeeded)
        // Only the prefix is compared: the simple class name followed by an @.
        assertTrue(queue.toString().startsWith("Queue@"))
    }

    @Test
    fun topicsAndMeasurementClientsReportTheServicesUnavailable() {
        // On this platform the measurement factory returns null, so callers have to handle a
        // missing manager.
        assertNull(MeasurementManager.createMeasurementManager(context))

        val manager = context.getSystemService(TopicsManager::class.java)
        val query = GetTopicsRequest("sdk", false)
        // The client's integer argument overrides the query's flag: the query says false, yet 1
        // gives a request that does not record observation and 0 gives one that does.
        assertFalse(ObservingTopicsClient(manager, 1).buildRequest(query).shouldRecordObservation())
        assertTrue(ObservingTopicsClient(manager, 0).buildRequest(query).shouldRecordObservation())
        // getTopics is suspend, so it runs inside runBlocking; runCatching keeps the thrown
        // exception so its message can be compared.
        val failure = runCatching { runBlocking { ObservingTopicsClient(manager, 1).getTopics(query) } }.exceptionOrNull()
        assertEquals("Service is not available.", failure?.message)
    }

    @Test
    fun clickthroughParsersAndIntentFactoriesOpenTheUri() {
        // All four parsers get the same input, and each must keep the host and the query
        // parameters.
        val parsers = listOf(UriParser.uriParser, LinkUriParser.uriParser, ShareUriParser.uriParser, RedirectUriParser.uriParser)
        for (parse in parsers) {
            // The query b=c must come back as c when b is looked up.
            val uri = parse("https://example.com/a?b=c")
            assertEquals("example.com", uri.host)
            assertEquals("c", uri.getQueryParameter("b"))
        }
        // Each factory must build an ACTION_VIEW intent whose data string is the uri unchanged.
        for (intentOf in listOf(ViewIntentFactory.viewIntentPrimary, ViewIntentFactory.viewIntentSecondary, ViewIntentFactory.viewIntentTertiary)) {
            val intent = intentOf(Uri.parse("market://details?id=x"))
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=x", intent.dataString)
        }

        // setup drives the activity through create, start and resume, so its views exist before
        // the factory runs.
        val activity = Robolectric.buildActivity(EmbeddedBrowserActivity::class.java).setup().get()
        val container = EmbeddedBrowserViewFactory(activity, 1)() as FrameLayout
        assertSame(activity.d.value, container)
        assertSame(activity.f.value, container.getChildAt(0))
        // The container's first child must be a WebView.
        assertTrue(container.getChildAt(0) is WebView)
    }

    @Test
    fun serialExecutorRunsOneTaskAtATimeInOrderEvenAfterAFailure() {
        // The wrapped executor only adds runnables to pending, so nothing runs until the test
        // calls run.
        val pending = ArrayList<Runnable>()
        val serial = SerialExecutor(Executor { pending.add(it) })
        val ran = ArrayList<Int>()
        serial.execute { ran.add(1); throw IllegalStateException("first fails") }
        serial.execute { ran.add(2) }
        serial.execute { ran.add(3) }
        // Three submissions leave only one runnable waiting, because the next task is handed over
        // only after the current one has run.
        assertEquals(1, pending.size)
        // The first task's exception leaves run, yet the loop below shows the next task still
        // being queued.
        assertThrows(IllegalStateException::class.java) { pending.removeAt(0).run() }
        while (pending.isNotEmpty()) {
            // Exactly one runnable waits at every step, so tasks never overlap.
            assertEquals(1, pending.size)
            pending.removeAt(0).run()
        }
        // Order is kept, 1, 2, 3, including the tasks after the failure.
        assertEquals(listOf(1, 2, 3), ran)

        val rejected = TaskCompletionSource<Unit>()
        val cancel = CancellationTokenSource()
        // This executor rejects every runnable, so SerialExecutor can only report the rejection.
        val forwarding = SerialExecutor(Executor { throw RejectedExecutionException("full") }, cancel.token, cancel, rejected)
        assertThrows(RejectedExecutionException::class.java) { forwarding.execute {} }
        // The rejection is also set on the completion source, so anyone waiting on its task sees
        // it too.
        assertTrue(rejected.task.exception is RejectedExecutionException)
    }

    /**
     * Writes with write, rewinds, and reads back through ParcelCreator of the given kind, which
     * selects the type created; the parcel is recycled after reading.
     */
    private fun <T> roundTrip(kind: Int, write: (Parcel) -> Unit): T {
        val parcel = Parcel.obtain()
        write(parcel)
        // Reading starts at the current position, which after writing is at the end.
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        return (ParcelCreator(kind).createFromParcel(parcel) as T).also { parcel.recycle() }
    }

    @Test
    fun parcelCreatorsRoundTripTheirObjects() {
        val icy = IcyInfo(byteArrayOf(1, 2), "title", "url")
        // Kind 5 must rebuild an IcyInfo equal to the one written.
        val readIcy: IcyInfo = roundTrip(5) { icy.writeToParcel(it, 0) }
        assertEquals(icy, readIcy)

        val frame = TextInformationFrame("TIT2", null, listOf("a", "b"))
        // Kind 17 rebuilds a TextInformationFrame, here with a null description and two values.
        assertEquals(frame, roundTrip<TextInformationFrame>(17) { frame.writeToParcel(it, 0) })

        // The config includes null fields and an item with only a layout id, so nulls must survive
        // the round trip.
        val config = OnboardingConfig(
            Language.values().take(2), 3, 4,
            listOf(OnboardingItem("image", 1, null, 2, 5), OnboardingItem(null, layoutId = 6)),
            "native_language", null, 7, true,
        )
        val bundle = Bundle().apply { putParcelable("config", config) }
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)
        parcel.setDataPosition(0)
        // The class loader is set both for readBundle and on the bundle, because the bundle
        // unparcels its contents lazily when getParcelable is called.
        val read = parcel.readBundle(javaClass.classLoader)!!.apply { classLoader = javaClass.classLoader }
        parcel.recycle()
        @Suppress("DEPRECATION")
        assertEquals(config, read.getParcelable<OnboardingConfig>("config"))
        // For kind 7, newArray(2) must give an array of length 2.
        assertEquals(2, ParcelCreator(7).newArray(2).size)
        // Kind 6 arrays are typed as OnboardingConfig arrays, not Object arrays.
        assertEquals(OnboardingConfig::class.java, ParcelCreator(6).newArray(1).javaClass.componentType)
    }

    @Test
    fun perThreadRandomGivesEachThreadItsOwnGenerator() {
        val random = PerThreadRandom()
        val mine = random.getRandom()
        // Two calls on one thread return the same generator.
        assertSame(mine, random.getRandom())
        var other: java.util.Random? = null
        // join ensures the other thread has written other before the comparison.
        Thread { other = random.getRandom() }.apply { start(); join() }
        assertNotSame(mine, other)
    }
}
