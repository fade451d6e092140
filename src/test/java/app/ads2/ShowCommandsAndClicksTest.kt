package app.ads2

import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ad SDK copy in app/ads2 while an ad shows: the template's bridge commands, its impression and clicks. */
@RunWith(RobolectricTestRunner::class)
class ShowCommandsAndClicksTest {
    private val reports = mutableListOf<String>()
    private val logger = object : LoggingEventTracker {
        override fun reportSuccess(message: String) { reports += message }
        override fun reportFailure(message: String) { reports += message }
    }

    @After
    fun reset() {
        AppConfig.current.settings.value = null
        stopKoin()
    }

    @Test
    fun commandsTheAdPageSendsRunOnTheMainThreadAgainstItsPresenter() {
        val presenter = AdPresenterImpl2()
        presenter.playback = AdPlayback(AdContainer())
        val player = presenter.playback!!.container.player
        val bridge = NativeBridgeCommand().apply { this.presenter = presenter }
        val poster = MainThreadPoster(Handler(Looper.getMainLooper()))

        // mute, rewarded video completed three times, buffer start, close
        for (command in listOf(6, 2, 2, 2, 8, 11)) poster.post { CommandRunner(bridge, command).onDone() }
        assertEquals(1f, player.volume)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0f, player.volume)
        // Only the first two completions restart the timer.
        assertEquals(2, player.rewardedCompletions)
        assertEquals(4, presenter.state)
        assertTrue(presenter.closer!!.closed)
        // A command for a template without a presenter is only logged.
        CommandRunner(NativeBridgeCommand(), 3).onDone()
    }

    @Test
    fun theImpressionClicksOnceAndTheClickIsReportedToTheServer() {
        LocalAdServer().use { server ->
            AppConfig.current.settings.value = server.baseUrl
            val presenter = AdPresenter().apply { playback = AdPlayback(AdContainer()) }
            val asset = AdAsset("ad1", "i1", "to1", "cgn1", "cr1", "https://store.invalid/app", "app://ad1")
            fun handler(mediaType: Int, installed: Boolean, urlError: Int?) = ImpressionHandler(
                asset, object : RedirectHandler() {
                    override fun resolve(url: String, adType: Int, logger: LoggingEventTracker) = urlError
                }, object : IntentResolver() {
                    override fun canHandle(url: String) = installed
                }, AdConfig(), logger, mediaType, presenter, OpenMeasurementTracker(OpenMeasurementManager(), AdSessionFactory()), presenter)

            // The store url is clicked (no app takes the retarget url), once until reset.
            val video = handler(1, false, null)
            assertTrue(video.onImpressionState(true, 3))
            assertFalse(video.onImpressionState(null, 3))
            video.sendClickRequest("home", 2500f, 15000f)
            val click = body(server, 1)
            assertEquals("POST /api/click", server.requests.single())
            assertEquals(listOf("ad1", "to1", "cgn1", "cr1", "home"), listOf("ad_id", "to", "cgn", "creative", "location").map(click::getString))
            assertEquals(listOf(15.0, 2.5), listOf("total_time", "playback_time").map(click::getDouble))
            assertFalse(click.getBoolean("retarget_reinstall"))
            assertEquals(listOf<String>(), reports)

            // Media type 4 sends no times and an empty creative; an installed app takes the retarget
            // url, and a url the resolver rejects is reported with its error's name.
            val static = handler(4, true, 2)
            assertTrue(static.onImpressionState(false, 3))
            static.sendClickRequest("home", null, null)
            val second = body(server, 2)
            assertEquals("", second.getString("creative"))
            assertFalse(second.has("total_time"))
            assertTrue(second.getBoolean("retarget_reinstall"))
            static.trackImpression(Event("https://ad.invalid/show", false))
            assertEquals(listOf(
                "Impression click callback for: app://ad1 failed with error: URI_UNRECOGNIZED",
                "Impression click callback for: https://ad.invalid/show failed with error: LOAD_NOT_FINISHED"), reports)
        }
    }

    /** The JSON body of the server's [count]th request, once it has come in. */
    private fun body(server: LocalAdServer, count: Int): JSONObject {
        val end = System.currentTimeMillis() + 5000
        while (server.bodies.size < count && System.currentTimeMillis() < end) Thread.sleep(20)
        return JSONObject(server.bodies[count - 1])
    }
}
