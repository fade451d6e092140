/*
 * Checks that raw ad responses become ad models or AdError2 codes, and that downloaded ad media is
 * stored on disk and reused. The parse helper runs AdResponseParser on a string with a fresh
 * Dispatcher and AdConfig. It returns the parsed response paired with whatever the dispatcher
 * holds afterwards, which the assertions compare to AdError2 codes. The caching test starts a
 * local HttpServer whose handler records each request path and echoes it back as the body, so file
 * contents and the hit list show which downloads actually happened. Koin is stopped after each
 * test so the next one starts without a running container.
 */
package ad.ui

import admedia.MediaAsset
import admedia.VideoAsset
import app.ads3.Dispatcher
import com.sun.net.httpserver.HttpServer
import mytarget.AdError2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stats.EventTracker
import java.net.InetSocketAddress

/** The ad copy's response parsing (JSON sections, VAST) and its image and video disk cache. */
@RunWith(RobolectricTestRunner::class)
class AdParsingCacheTest {
    /**
     * The Robolectric application serves as the Context for both the parser and the disk cache.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = stopKoin()

    /**
     * kind and format go straight to AdResponseParser and ParsingContext; redirects presets the
     * config's redirect count, so the limit can be reached without chaining real requests.
     */
    private fun parse(kind: Int, format: String, response: String, redirects: Int = 0): Pair<AdResponse?, Any?> {
        // A new Dispatcher per call keeps an error left by one parse from showing up in the next;
        // its target is returned as the second element of the pair.
        val dispatcher = Dispatcher(null, 0)
        val config = AdConfig("http://localhost/ad", null).apply { redirectCount = redirects }
        val result = AdResponseParser(kind).parseResponse(response, config, null,
            ParsingContext(format, 1), RequestInfo(), ResponseInfo(), ArrayList<Any>(), dispatcher, context)
        return result to dispatcher.target
    }

    private fun urls(tracker: EventTracker, type: String) = tracker.getByType(type).map { (it as EventEntry).value }

    @Test
    fun jsonSectionsAndVastBecomeAdModelsAndBadInputReportsItsError() {
        // The section key must match the format passed to parse, and each statistics entry's type
        // becomes the tracker type that urls looks up below.
        val (json, jsonError) = parse(0, "fullscreen", """{"fullscreen":{"banners":[{"type":"banner","id":"b1",
            "statistics":[{"type":"playbackStarted","url":"http://localhost/shown"}],
            "portrait":[{"imageLink":"http://localhost/p.png","width":320,"height":480}]}]}}""")
        val image = json!!.ad as ImageBanner
        assertNull(jsonError)
        assertEquals("b1", image.id)
        assertEquals("http://localhost/p.png", (image.portraitImages[0] as app.image.ImageData).url)
        assertEquals(listOf("http://localhost/shown"), urls(image.tracker, "playbackStarted"))

        val (vast, vastError) = parse(0, "fullscreen", """<VAST version="3.0"><Ad id="1"><InLine>
            <Impression>http://localhost/imp</Impression><Creatives><Creative><Linear><Duration>00:00:15</Duration>
            <TrackingEvents><Tracking event="start">http://localhost/start</Tracking></TrackingEvents>
            <VideoClicks><ClickThrough>http://localhost/land</ClickThrough><ClickTracking>http://localhost/click</ClickTracking></VideoClicks>
            <MediaFiles><MediaFile width="640" height="360" type="video/mp4">http://localhost/v.mp4</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>""")
        // VAST input takes a different route from the JSON sections: the result is a
        // NativeBackupManager whose videoAd carries the media file, duration and playback
        // trackers.
        val wrapper = vast!!.ad as NativeBackupManager
        val video = wrapper.videoAd
        assertNull(vastError)
        assertEquals("http://localhost/v.mp4", video.mediaData.url)
        // The Duration text 00:00:15 is read as 15 seconds, stored as a float.
        assertEquals(15f, video.duration)
        assertEquals(listOf("http://localhost/imp"), urls(video.tracker, "impression"))
        assertEquals(listOf("http://localhost/start"), urls(video.tracker, "start"))
        // Only the click trackers go to the wrapper.
        assertEquals(listOf("http://localhost/click"), urls(wrapper.tracker, "click"))
        assertTrue(urls(wrapper.tracker, "start").isEmpty())
        // An Error element beside the Ad is skipped, and the Ad after it is still read.
        val afterError = parse(0, "fullscreen", """<VAST version="3.0"><Error>http://localhost/err</Error><Ad id="2"><InLine>
            <Creatives><Creative><Linear><Duration>00:00:05</Duration><MediaFiles>
            <MediaFile width="640" height="360" type="video/mp4">http://localhost/w.mp4</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>""").first
        assertEquals("http://localhost/w.mp4", (afterError!!.ad as NativeBackupManager).videoAd.mediaData.url)

        // The section key here carries a size suffix and is still picked up for format "standard",
        // while the top-level "mraid.js" entry supplies script for the HTML banner.
        val (standard, standardError) = parse(1, "standard", """{"mraid.js":"bridge()","standard_320x50":{"banners":[
            {"type":"html","id":"s1","source":"<p>ad</p>","timeout":3}]}}""")
        val banner = standard!!.ad as BannerAd
        assertNull(standardError)
        // An html banner is reported as type "mraid", and its source holds the script before the
        // banner markup, which stays at the end.
        assertEquals("mraid", banner.type)
        assertTrue(banner.source.contains("bridge()") && banner.source.endsWith("<p>ad</p>"))
        // The banner's own timeout of 3 is not kept; the parsed banner reports 60.
        assertEquals(60, banner.timeout)

        // A banner of type image with no image data yields no ad at all, so the whole pair is
        // checked at once: null response and NO_VALID_BANNER.
        assertEquals(null to AdError2.NO_VALID_BANNER, parse(1, "standard", """{"standard":{"banners":[{"type":"image"}]}}"""))
        assertEquals(AdError2.NO_VALID_BANNER, parse(0, "rewarded", """{"rewarded":{"banners":[]}}""").second)
        // "{banners:" is not valid JSON, so the parse ends with JSON_ERROR rather than a banner
        // error.
        assertEquals(AdError2.JSON_ERROR, parse(0, "fullscreen", "{banners:").second)
        // A further request is followed for at most five redirects.
        val additionalData = """{"fullscreen":{"banners":[{"type":"additionalData","url":"http://localhost/next"}]}}"""
        // With redirectCount 4 the additionalData request is still followed and no error is set;
        // at 5 the same response ends with REDIRECT_LIMIT_EXCEEDED.
        assertEquals(null, parse(0, "fullscreen", additionalData, redirects = 4).second)
        assertEquals(AdError2.REDIRECT_LIMIT_EXCEEDED, parse(0, "fullscreen", additionalData, redirects = 5).second)
        // A VAST root with no Ad element at all gives EMPTY_VAST.
        assertEquals(AdError2.EMPTY_VAST, parse(0, "fullscreen", "<VAST version=\"3.0\"></VAST>").second)
    }

    @Test
    fun assetsFromTheServerAreCachedOnDiskAndServedFromThereNextTime() {
        // Paths in the order the server received them; the assertions use this list to tell a disk
        // hit from a download.
        val hits = mutableListOf<String>()
        // Port 0 lets the system choose a free port, which is read back from server.address when
        // building URLs.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            hits.add(exchange.requestURI.path)
            val body = exchange.requestURI.path.toByteArray()
            // Only /missing.mp4 answers 404; every other path gets 200 with its own path as a body
            // of exactly that length.
            exchange.sendResponseHeaders(if (exchange.requestURI.path == "/missing.mp4") 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val base = "http://localhost:${server.address.port}"
            // Each call builds a fresh ad with the same image URL, so later ads can only avoid a
            // download if the earlier copy on disk is found.
            fun videoAd(video: String) = VideoAd("a1").apply {
                this.video = BaseAd.Video(null, VideoAsset("$base/$video"))
                image = MediaAsset("$base/i.png")
                requireCachedVideo = true
            }
            val first = videoAd("v.mp4")
            assertTrue(AdCacheHelper.cacheAdAssets(context, AdPlacement("p"), first))
            val videoFile = (first.video!!.videoFile as VideoAsset).localFile!!
            // The video file holds "/v.mp4", the body the server echoed, which shows the bytes on
            // disk came from this server.
            assertEquals("/v.mp4", java.io.File(videoFile).readText())
            assertEquals("/i.png", first.image!!.cachedFile()!!.readText())

            val next = videoAd("v.mp4")
            assertTrue(AdCacheHelper.cacheAdAssets(context, AdPlacement("p"), next))
            // Same local path and an unchanged two-entry hit list mean the second ad was served
            // entirely from the disk cache.
            assertEquals(videoFile, (next.video!!.videoFile as VideoAsset).localFile)
            assertEquals(first.image!!.cachedFile(), next.image!!.cachedFile())
            assertEquals(listOf("/v.mp4", "/i.png"), hits)

            // A video that must be cached but cannot be fetched fails the ad before its images load.
            assertFalse(AdCacheHelper.cacheAdAssets(context, AdPlacement("p"), videoAd("missing.mp4")))
            // Only /missing.mp4 is added; nothing else is requested for the failing ad.
            assertEquals(listOf("/v.mp4", "/i.png", "/missing.mp4"), hits)
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0)
        }
    }
}
