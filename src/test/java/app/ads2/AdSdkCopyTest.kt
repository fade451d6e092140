/*
 * Tests the ad SDK copy: consent values read from stored privacy-standard JSON, an interstitial
 * load that fetches its video and click url from a local server, and the error paths for a failed
 * asset download, coded load errors and a show before the SDK starts. A recording Controller
 * subclass collects every result and error type the load steps report, so each test compares one
 * event sequence. The load test points AppConfig.current.settings at the server and sets it back
 * to null.
 */
package app.ads2

import android.os.Handler
import android.os.Looper
import app.ads.InterstitialAdapter
import app.ads.error.AdError2
import app.ads.error.ErrorType
import chartboost.error.ChartboostError
import com.google.ads.mediation.chartboost.h_2
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad SDK copy in app/ads2: its stored consents and its interstitial load and show. */
@RunWith(RobolectricTestRunner::class)
class AdSdkCopyTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stops Koin after each test so the next one starts with no container.
     */
    @After
    fun stop() = stopKoin()

    /** Records what the load steps tell the controller. */
    private class Controller : AdLoadController() {
        // Holds, in call order, the results from reportError and notifyState and the error types
        // from finishLoad, so one list shows the whole sequence.
        val events = mutableListOf<Any?>()

        override fun reportError(error: AdError2, result: Any, placement: String?) { events += result }
        override fun finishLoad(state: AdLoadState, errorType: ErrorType) { events += errorType }
        override fun notifyState(state: AdLoadState, result: AdLoadResult) { events += result }
    }

    @Test
    fun storedPrivacyStandardsAreAnsweredByTheConsentManager() {
        // String and boolean consents are written under privacy_standards before the bindings are
        // built.
        AppModule(app, app).sharedPreferences.edit().putString("privacy_standards", """[
            {"privacyStandard":"gdpr","consent":"1"},{"privacyStandard":"us_privacy","consent":"1YN-"},
            {"privacyStandard":"lgpd","consent":"false"},{"privacyStandard":"coppa","consent":true},
            {"privacyStandard":"gdpr","consent":"maybe"}]""").commit()

        // Three null lazies are enough for the consent component; adComponent is then cast to
        // AdConsentManager.
        val bindings = ComponentBindings(AppModule(app, app), LazyServices(lazyOf(null), lazyOf(null), lazyOf(null)))
        val consents = bindings.adComponent.value as AdConsentManager

        // The unreadable later gdpr value is reported, not stored over the earlier one.
        assertEquals("1", consents.gdprValue)
        // Values keep their types, strings as strings and booleans as booleans; gdpr is absent,
        // and the order is us_privacy, then true, then false, not the stored order.
        assertEquals(listOf("1YN-", true, false), consents.consentsToSend!!.map { it!!.consent })
    }

    @Test
    fun interstitialLoadsItsVideoFromTheServerAndSendsItsClickTracking() {
        // use closes the server even when an assertion fails.
        LocalAdServer().use { server ->
            AppConfig.current.settings.value = server.baseUrl
            val controller = Controller()
            controller.videoDownloadController =
                VideoDownloadController(Downloader(), NetworkClient(), VideoRepository(), Handler(Looper.getMainLooper()), null)
            val state = AdLoadState("main", "r1")
            val unit = AdUnit("ad1", "http://ads.invalid/v/ad.mp4", "http://ads.invalid/click", "", true)

            // A step given the loaded unit fetches the video and then requests the click url.
            AdLoadStep(controller, state, 1).invoke(LoadResult(AppRequest("main"), unit))

            // Exactly two requests, video first, then click.
            assertEquals(listOf("GET /v/ad.mp4", "GET /click"), server.requests)
            // Success records a single FINISH_SUCCESS and no error type.
            assertEquals(listOf<Any>(AdLoadResult.FINISH_SUCCESS), controller.events)
            // The state keeps the very unit that was passed in.
            assertSame(unit, state.adUnit)
            AppConfig.current.settings.value = null
        }
    }

    @Test
    fun failedLoadsAndShowsBeforeStartOrLoadReportTheErrorsTheCodeNames() {
        val controller = Controller()
        // A real single-thread executor runs the completion; shutdown and awaitTermination wait
        // for it before the asserts.
        val executor = Executors.newSingleThreadScheduledExecutor()
        // A failed asset download comes back as code 3, which is reported as an unsupported OS version.
        val assets = AdLoadState("main", "r2")
        assets.adUnit = AdUnit("ad2")
        // loading is set first so the test can see the failure clear it.
        controller.loading.set(true)
        val listener = AssetLoadCallback(Reporter(), AdLoadStep(controller, assets, 1), LoadParams(AppRequest("main"), null, null), AdUnit("ad2"))
        TimedRequestSlot(NetworkClient(), 1, "r2", "main", "s", AtomicInteger(), AtomicReference<Any>(listener), 0L, AtomicInteger(), "t")
            .complete(executor, false)
        executor.shutdown()
        executor.awaitTermination(5, TimeUnit.SECONDS)
        // The error result comes first, then INTERNAL from finishLoad.
        assertEquals(listOf<Any>(PlatformResult.UNSUPPORTED_OS_VERSION, ErrorType.INTERNAL), controller.events)
        // The failure drops the stored unit and clears the loading flag.
        assertNull(assets.adUnit)
        assertFalse(controller.loading.get())

        controller.events.clear()
        for (code in listOf(2, 8)) AdErrorHandler(controller, AdLoadState("main", "r3"), 0).invoke(
            LoadResult(AppRequest("main"), error = AdError2(code, "")), AdError2(code, ""))
        // Code 2 gives SERVER_ERROR then INTERNAL, and code 8 gives REQUEST_ERROR then
        // INVALID_RESPONSE: each result is reported before its error type.
        assertEquals(listOf<Any>(AdLoadResult.SERVER_ERROR, ErrorType.INTERNAL, AdLoadResult.REQUEST_ERROR, ErrorType.INVALID_RESPONSE), controller.events)

        val shown = mutableListOf<String>()
        val interstitial = InterstitialAdapter("main", object : h_2() {
            override fun f(error: ChartboostError) { shown += error.toString() }
        }, consent.AdConfig())
        interstitial.show()
        // Idling the main looper runs the callback the show posted.
        shadowOf(Looper.getMainLooper()).idle()
        // Once started, the show reaches the interstitial's session, which has no ad loaded.
        val services = LazyServices(lazyOf(null), lazyOf(null), lazyOf(null))
        // With the holder set, the next show passes the started check.
        AppConfig.holder = SdkHolder("app1", "sig1", lazyOf(ComponentBindings(AppModule(app, app), services)),
            lazyOf(SdkComponents(app).apply { settings = lazyOf(AdSettings()) }), services)
        interstitial.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Chartboost ShowError: SESSION_NOT_STARTED with exception null",
            "Chartboost ShowError: NO_CACHED_AD with exception null"), shown)
    }
}
