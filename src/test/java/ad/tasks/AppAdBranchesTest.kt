/*
 * Robolectric tests of the app's ad layer. Each test starts MainActivity and advances the paused
 * main looper by hand. Before each test the ad singletons are cleared; after it the remote config
 * keys are overwritten, the app-open observer is removed and Koin is stopped, so no test sees
 * another's state. Covered: the ads config step, the backup native ad shown by AdTaskRunnable kind
 * 10, and how BannerAdLoader drops failing units with and without a retry delay.
 */
package ad.tasks

import adcallback.AdViewCallback
import adconfig.AdConfigManager
import adloader.BannerAdLoader
import ads.interstitial.AdProvider
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ProcessLifecycleOwner
import app.adconfig.AdManager
import app.adconfig.AdUnitConfig
import app.ads2.AdConfig
import app.ads6.AppOpenAdManager
import app.firebase.RemoteConfigHolder
import app.splash.ConfigLoadedCallback
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veltelix.ads.NativeAdView
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import nativeads.NativeBackupManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's own branches in the ad layer: the ads config step, the backup native ad and the banner retry. */
@RunWith(RobolectricTestRunner::class)
class AppAdBranchesTest {
    /**
     * AdProvider, AdManager and AdConfigManager keep static instances; nulling them makes each
     * test build fresh ones from its own config.
     */
    @Before
    fun reset() {
        AdProvider.instance = null
        AdManager.instance = null
        AdConfigManager.instance = null
    }

    @After
    fun stop() {
        // Overwrites both config keys so a later test does not read this test's JSON.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ads_config_placement" to "", "ads_config_unit" to ""))
        // The process lifecycle outlives the activity, so the app-open manager would otherwise
        // stay registered into the next test.
        AppOpenAdManager.instance?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        // Clears Koin's global context so the next test's activity can start it again.
        stopKoin()
    }

    private fun launch(): MainActivity {
        // setup() takes the activity through create, start and resume. The 100 ms idle then runs
        // the startup work it posted.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(100)
        return activity
    }

    /**
     * Advances the main looper's clock by millis, running every task that falls due in that time.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun configStepReadsTheRemoteAdsConfigSavesItAndGoesOnUnlessTheActivityIsFinishing() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "ads_config_placement" to """{"placements": {"native_home_1": {"enabled": true, "unitKey": "n"}}, "banner": {"intervalSeconds": 45}}""",
                "ads_config_unit" to "not json"
            )
        )
        val activity = launch()
        val manager = AdManager(activity)
        var goneOn = 0
        // Counts only the calls that carry no error.
        val step = ConfigLoadedCallback(RemoteConfigHolder(), manager, activity) { error -> if (error == null) goneOn++ }

        // Valid placement JSON is applied and saved; the unit JSON cannot be parsed and is
        // skipped.
        step(true)
        assertEquals(1, goneOn)
        assertTrue(manager.placement("native_home_1")!!.enabled)
        assertEquals(45, manager.config!!.banner!!.intervalSeconds)
        // The unit part is not JSON: it is left out, the placement part still counts.
        assertTrue(manager.config!!.adUnits.isEmpty())
        assertTrue(manager.preferences.value.getString("ad_manager", "")!!.contains("native_home_1"))

        // With the activity finishing and the config cleared, a second run still reloads the
        // placements but no longer goes on, so goneOn stays 1.
        activity.finish()
        manager.config = null
        step(true)
        assertEquals(1, goneOn)
        assertTrue(manager.placement("native_home_1")!!.enabled)
    }

    @Test
    fun backupNativeAdShowsTheLoadedAdOnceThenHidesTheView() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "ads_config_placement" to """{"placements": {"native_backup": {"enabled": true, "unitKey": "native"}}}""",
                "ads_config_unit" to """{"adUnits": {"native": [{"provider": "admob", "unitId": "ca-app-pub-1/5"}]}}"""
            )
        )
        val activity = launch()
        // The config is loaded first so that native_backup maps to the "native" unit before the
        // native ad loads.
        AdManager.getInstance(activity).loadConfig()
        AdProvider.from(activity).nativeAds.load(activity, "native_backup") {}
        idle(10)
        val view = NativeAdView(activity)
        val backup = NativeBackupManager(activity)

        // The first run shows the loaded ad and uses it up.
        AdTaskRunnable(backup, Fragment(), "native_backup", view, 10).run()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Ad", view.titleView!!.text.toString())

        // The second run finds no loaded ad, so the view is hidden and holds no ad.
        AdTaskRunnable(backup, Fragment(), "native_backup", view, 10).run()
        assertEquals(View.GONE, view.visibility)
        assertNull(view.ad)
    }

    /**
     * Records the last loaded view and the last failure message that BannerAdLoader reports.
     */
    private class Heard : AdViewCallback {
        var loaded: View? = null
        var failed: String? = null

        override fun onAdFailed(error: String) {
            failed = error
        }

        override fun onAdLoaded(view: View) {
            loaded = view
        }
    }

    @Test
    fun failedBannerUnitIsDroppedAndTheNextOneLoadedAtOnce() {
        val activity = launch()
        val container = FrameLayout(activity)
        // The first unit has no id and fails. The list is mutable because the loader removes
        // failed units from it.
        val units = arrayListOf(AdUnitConfig("admob", ""), AdUnitConfig("admob", "ca-app-pub-1/6"))
        val heard = Heard()

        // No retry delay is configured, so the failed unit goes at once and the second loads
        // within 10 ms.
        BannerAdLoader().load(activity, "banner_home", null, units, container, heard)
        idle(10)
        assertEquals(listOf("ca-app-pub-1/6"), units.map { it.unitId })
        assertTrue(heard.loaded is AdView)
        // The loaded AdView is reported to the callback and also added as the container's first
        // child.
        assertSame(heard.loaded, container.getChildAt(0))
        assertNull(heard.failed)
    }

    @Test
    fun withARetryDelayEachRetryWaitsAndFailsOnceNoUnitIsLeft() {
        val activity = launch()
        // Puts a 5000 ms retryDelay into the config manager's singleton before the load.
        AdConfigManager.instance = AdConfigManager(activity).apply { config = AdConfig().apply { retryDelay = 5000 } }
        // Both ids are blank, so both units fail.
        val units = arrayListOf(AdUnitConfig("admob", ""), AdUnitConfig("admob", " "))
        val heard = Heard()

        BannerAdLoader().load(activity, "banner_home", null, units, FrameLayout(activity), heard)
        idle(4000)
        // The first unit failed, but it is dropped only when the delay is over.
        assertEquals(2, units.size)
        // At 6000 ms the first delay has run out and its unit is dropped; the second unit has
        // failed and waits its own delay.
        idle(2000)
        assertEquals(1, units.size)
        assertNull(heard.failed)
        // By 12000 ms the second delay is over too; with no unit left, the failure is reported and
        // nothing was loaded.
        idle(6000)
        assertTrue(units.isEmpty())
        assertEquals("no ad unit left", heard.failed)
        assertNull(heard.loaded)
    }
}
