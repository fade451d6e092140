/*
 * Tests the ad SDK copy's device identity, the consents it sends and its video pre-cache.
 * getUniqueId is checked at a forced SDK_INT of 25 against different ANDROID_ID values, and the
 * advertising id is read from secure settings after the manufacturer is changed. The video test
 * runs a media3 DownloadManager against a local server, idles the main looper until the download
 * completes, then reads the file through a CacheDataSource and checks that the server saw only one
 * request.
 */
package app.ads2

import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import org.junit.Assert.assertArrayEquals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

/** The ad SDK copy in app/ads2: device identity, the consents it sends and its video pre-cache. */
@RunWith(RobolectricTestRunner::class)
class AdSdkDeviceAndVideoTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Stops Koin after each test so the next one starts with no container.
        stopKoin()
    }

    @Test
    fun deviceIdIsAndroidIdOrTheStoredUuidAndAdIdsAreReadAsTheCodeReadsThem() {
        // From Android 8 on, and whenever tracking is limited, the id is the UUID kept in cbPrefs.
        val uuid = AdvertisingIds.getUniqueId(app, false)
        // The UUID is saved under cbUUID in cbPrefs, so the later calls return this same value.
        assertEquals(uuid, app.getSharedPreferences("cbPrefs", 0).getString("cbUUID", null))
        // SDK_INT is saved so the finally block can restore it; otherwise later tests would run at
        // level 25.
        val sdk = Build.VERSION.SDK_INT
        try {
            // Level 25 is below Android 8 (level 26), so ANDROID_ID is consulted.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
            assertEquals("a1b2c3", AdvertisingIds.getUniqueId(app, false))
            // Passing true makes the set ANDROID_ID count for nothing.
            assertEquals(uuid, AdvertisingIds.getUniqueId(app, true))
            // The one fixed ANDROID_ID value counts as no id.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
            assertEquals(uuid, AdvertisingIds.getUniqueId(app, false))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }

        ShadowBuild.setManufacturer("Amazon")
        val ids = AdvertisingIds(AdMarkupParser(), ContentQueryLoader(app, app.contentResolver))
        // A missing setting leaves the state unknown.
        assertEquals(AdvertisingIdHolder(1, null), ids.getAdvertisingId())
        Settings.Secure.putInt(app.contentResolver, "limit_ad_tracking", 0)
        Settings.Secure.putString(app.contentResolver, "advertising_id", "amz-42")
        // With limit_ad_tracking at 0 the state is 2 and the stored id is returned.
        assertEquals(AdvertisingIdHolder(2, "amz-42"), ids.getAdvertisingId())
        Settings.Secure.putInt(app.contentResolver, "limit_ad_tracking", 1)
        // With limit_ad_tracking at 1 the state is 3 and no id is returned, although
        // advertising_id is still set.
        assertEquals(AdvertisingIdHolder(3, null), ids.getAdvertisingId())

        // Without Play services the app-set client fails: that is logged, no id is kept and the fetch ends.
        val identity = ServiceStatistic(app)
        // A job is set first so the test can see the coroutine clear it when it ends.
        identity.fetchJob = Job()
        // invokeSuspend is called directly with Unit, running the coroutine body once without a
        // dispatcher.
        AppSetIdFetchCoroutine(identity, null).invokeSuspend(Unit)
        assertNull(identity.idReference.value.get())
        assertNull(identity.fetchJob)
    }

    @Test
    fun consentsSentAreTheWhitelistedOnesAndGdprIsMinusOneWhenNotStored() {
        // No gdpr entry is stored, and ccpa holds an arbitrary string.
        AppModule(app, app).sharedPreferences.edit().putString("privacy_standards", """[
            {"privacyStandard":"us_privacy","consent":"1YY-"},{"privacyStandard":"lgpd","consent":true},
            {"privacyStandard":"ccpa","consent":"x"}]""").commit()
        val consents = ComponentBindings(AppModule(app, app), LazyServices(lazyOf(null), lazyOf(null), lazyOf(null)))
            .adComponent.value as AdConsentManager

        // With no stored gdpr the value is the string -1.
        assertEquals("-1", consents.gdprValue)
        consents.settings = ConsentSettings(2, setOf("lgpd", "ccpa"))
        // The settings' set of standards filters what is sent: lgpd and ccpa stay, us_privacy is
        // dropped.
        assertEquals(setOf("lgpd", "ccpa"), consents.consentsToSend!!.map { it!!.privacyStandard }.toSet())
        consents.settings = null
        // Without settings consentsToSend is null, not an empty list.
        assertEquals(null, consents.consentsToSend)
    }

    @Test
    fun videoIsDownloadedOnceIntoTheCacheDatabaseAndServedFromTheCacheAfter() {
        LocalAdServer().use { server ->
            val url = "http://localhost:${Uri.parse(server.baseUrl).port}/v/ad.mp4"
            // One database provider backs both the cache index and the download index.
            val database = DatabaseProviderRef(app)
            // NoOpCacheEvictor never evicts, so the downloaded bytes stay for the read below.
            val cache = SimpleCache(File(app.cacheDir, "videos"), NoOpCacheEvictor(), database)
            val upstream = DefaultHttpDataSource.Factory()
            val manager = DownloadManager(app, database, cache, upstream, Executors.newSingleThreadExecutor())
            val heard = mutableListOf<String>()
            val listener = object : Listener {
                override fun notifyListener(uri: String, id: String) {
                    heard += "$id $uri"
                }
            }
            manager.addListener(object : DownloadManager.Listener {
                override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
                    // Only completed downloads reach ListenerNotifier, each wrapped in
                    // DownloadWrapper.
                    if (download.state == Download.STATE_COMPLETED) ListenerNotifier(DownloadWrapper(download), 0).invoke(listener)
                }
            })
            // Requirements(0) asks for no network type or charging state, so the download can
            // start here.
            manager.requirements = Requirements(0)
            // resumeDownloads lets queued downloads run.
            manager.resumeDownloads()
            manager.addDownload(DownloadRequest.Builder("video-1", Uri.parse(url)).build())
            val end = System.currentTimeMillis() + 10_000
            // Waits up to 10 seconds, idling the main looper, where the manager delivers its
            // listener callbacks.
            while (heard.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // Exactly one notification, carrying the request id and the url.
            assertEquals(listOf("video-1 $url"), heard)

            // Spans already in the cache are read from it; anything missing would be fetched
            // through the same upstream.
            val reader = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream).createDataSource()
            val bytes = ByteArrayOutputStream()
            reader.open(DataSpec(Uri.parse(url)))
            val buffer = ByteArray(256)
            while (true) {
                val read = reader.read(buffer, 0, buffer.size)
                // RESULT_END_OF_INPUT marks the end of the data; any other value is a byte count.
                if (read == C.RESULT_END_OF_INPUT) break
                bytes.write(buffer, 0, read)
            }
            reader.close()
            assertArrayEquals(LocalAdServer.VIDEO, bytes.toByteArray())
            // One request: the read after the download came from the cache.
            assertEquals(listOf("GET /v/ad.mp4"), server.requests)
            // The manager is released before the cache it writes to, and releasing the cache frees
            // its folder for later tests.
            manager.release()
            cache.release()
        }
    }
}
