/*
 * Runs the app's ad layer end to end from MainActivity under Robolectric: interstitial placements,
 * a cross-promo native card, the app-open ad, rewarded loaders, the full-screen native screen with
 * its config debugger, and revenue reporting. Ads are set up by writing placement and unit JSON
 * into Firebase Remote Config defaults and reloading AdManager. Time only moves when idle advances
 * the main looper, so each assertion follows an idle long enough for the loads, shows and
 * dismissals it depends on. The AdProvider and AdManager singletons are cleared before every test,
 * and afterwards the config is emptied and the app-open observer removed from the process
 * lifecycle.
 */
package ads

import ads.interstitial.AdProvider
import ads.interstitial.AdRequestCache
import ads.interstitial.NativeBackupAd
import ads.interstitial.RewardInterLoader
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import app.adconfig.AdManager
import app.ads5.AdRevenueLogger
import app.ads6.AppOpenAdManager
import app.fragment.runAfterAdLoad
import app.fragment.showNativeAd
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.FullscreenNativeActivity
import com.veltelix.ads.ads.VeltelixConfigDebuggerActivity
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The ad layer on the stand-in networks, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept as a field so the app-open test can pause, stop, start and resume the same activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun reset() {
        // Both singletons live across tests in the same JVM; clearing them makes each test build
        // its own from the config it writes.
        AdProvider.instance = null
        AdManager.instance = null
    }

    @After
    fun stop() {
        // Emptying both keys keeps one test's placements and units from reaching the next.
        configure("", "")
        // ProcessLifecycleOwner is shared by the whole process, so an observer left registered
        // would react to the next test's activities.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(AppOpenAdManager.instance!!)
        stopKoin()
    }

    /**
     * Extra keys such as "recommendations" are merged into the same defaults map, and loadConfig
     * then reads the new values.
     */
    private fun configure(placements: String, units: String, vararg more: Pair<String, String>) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("ads_config_placement" to placements, "ads_config_unit" to units) + more
        )
        AdManager.getInstance(app).loadConfig()
    }

    private fun launch(): MainActivity {
        // A short idle after setup lets work posted during startup run before the test drives the
        // screen.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(100)
        return controller.get()
    }

    /**
     * The primary navigation fragment of the nav host is the screen that currently receives ad
     * calls.
     */
    private fun screen(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * idleFor runs every main-looper task that falls due within the given window, including
     * delayed ones.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Events accumulate across calls, so tests take a count first and compare the difference
     * afterwards.
     */
    private fun count(event: String) = FirebaseAnalytics.getInstance(app).events.count { it.first == event }

    @Test
    fun screenWaitShowsTheInterstitialThenGoesOnOncePerIntervalAndAtOnceWhenOff() {
        // The first unit has an empty unit id, so the placement has to move on to the second;
        // intervalSeconds 60 spaces interstitials.
        configure(
            """{"placements": {"full_back_camera": {"enabled": true, "unitKey": "inter"}}, "banner": {"intervalSeconds": 60}}""",
            """{"adUnits": {"inter": [{"provider": "mintegral", "unitId": ""}, {"provider": "admob", "unitId": "ca-app-pub-1/1"}]}}"""
        )
        val fragment = screen(launch())
        val shown = count("ad_impression_interstitial")
        var steps = 0

        // The callback is the step that runs once the ad flow for this placement has finished.
        fragment.runAfterAdLoad("full_back_camera") { steps++ }
        idle(7000)
        // The Mintegral unit fails (no unit id), the AdMob one is loaded, shown and dismissed.
        assertEquals(1, steps)
        assertEquals(shown + 1, count("ad_impression_interstitial"))
        assertFalse(AdProvider.instance!!.state().isShowing)

        // Both waits together are 14 seconds, inside the 60-second interval, so the callback runs
        // again without a second impression.
        fragment.runAfterAdLoad("full_back_camera") { steps++ }
        idle(7000)
        assertEquals(2, steps)
        assertEquals(shown + 1, count("ad_impression_interstitial"))

        // full_home has no placement in the config, so its callback runs almost at once.
        fragment.runAfterAdLoad("full_home") { steps++ }
        idle(10)
        assertEquals(3, steps)
    }

    @Test
    fun nativeAdAndCrossPromoCardShowInTheScreenAndClose() {
        // The unit id is the package name of the recommendation entry, which is what the card is
        // filled from; both image URLs are empty.
        configure(
            """{"placements": {"native_home_1": {"enabled": true, "unitKey": "promo"}}}""",
            """{"adUnits": {"promo": [{"provider": "veltelix", "unitId": "com.other.quiz"}]}}""",
            "recommendations" to """[{"title": "Other quiz", "icon_url": "", "description": "More quizzes", "rate": 4.5,
                "size": "9 MB", "cover_url": "", "package_name": "com.other.quiz"}]"""
        )
        val activity = launch()
        val view = NativeAdView(activity)
        activity.binding.root.addView(view)

        screen(activity).showNativeAd(view, "native_home_1")
        idle(100)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Other quiz", view.titleView!!.text.toString())
        assertEquals(4.5f, view.ratingBar!!.rating)
        assertEquals(activity.getString(R.string.native_app_install), view.callToActionView!!.text.toString())

        val clicks = count("click_button_install_native_app")
        view.callToActionView!!.performClick()
        assertEquals(clicks + 1, count("click_button_install_native_app"))
        // The install button opens the store page built from the recommendation's package name.
        assertEquals("market://details?id=com.other.quiz", shadowOf(activity).nextStartedActivity.dataString)

        val closes = count("click_close_native_ad")
        view.closeButton!!.performClick()
        assertEquals(closes + 1, count("click_close_native_ad"))
        assertEquals(View.GONE, view.visibility)
        // Closing the card hides the view and also clears its ad.
        assertEquals(null, view.ad)
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBackToTheFront() {
        // The platform creates the manifest's providers before the app starts; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // No placements at all: the app-open ad needs only its unit under "open_app".
        configure("{}", """{"adUnits": {"open_app": [{"provider": "admob", "unitId": "ca-app-pub-1/2"}]}}""")
        launch()
        val manager = AppOpenAdManager.instance!!
        // Held so the assertion at the end can tell a fresh load from the ad that was shown.
        val loaded = manager.loadedAd
        assertNotNull(loaded)

        // Going through pause and stop sends the app to the background; start and resume bring it
        // back, which triggers the show.
        controller.pause().stop()
        idle(1000)
        controller.start().resume()
        idle(500)
        // Shown over the activity, dismissed, then the next one is loaded.
        assertFalse(AppOpenAdManager.isAdShowing)
        assertNotNull(manager.loadedAd)
        assertNotSame(loaded, manager.loadedAd)
    }

    @Test
    fun rewardedLoadsReportTheirResult() {
        val activity = launch()
        val rewarded = AdRequestCache()
        val rewardedInterstitial = RewardInterLoader()
        var done = 0
        rewarded.load(activity, "reward", "ca-app-pub-1/3") { done++ }
        // An empty unit id with the Runnable overload; its load is not expected to end in the
        // loaded map.
        rewarded.load(activity, "broken", "", Runnable { done++ })
        rewardedInterstitial.loadInterstitial(activity, "reward_inter", "ca-app-pub-1/4") { done++ }
        // Both names enter the loading set at once, before any callback has run.
        assertEquals(setOf("reward", "broken"), rewarded.loading)
        idle(10)
        assertEquals(2, done)
        assertEquals(setOf("reward"), rewarded.loaded.keys)
        assertEquals(setOf("reward_inter"), rewardedInterstitial.loaded.keys)
        // Once the looper has run, no load is still marked as in progress in either loader.
        assertTrue(rewarded.loading.isEmpty() && rewardedInterstitial.loading.isEmpty())
    }

    @Test
    fun fullScreenNativeShowsTheBackupUntilClosedAndTheDebuggerKeepsItsMode() {
        configure(
            """{"placements": {"native_backup": {"enabled": true, "unitKey": "native"}}}""",
            """{"adUnits": {"native": [{"provider": "admob", "unitId": "ca-app-pub-1/5"}]}}"""
        )
        val activity = launch()
        // The backup native is loaded first so the full-screen screen has an ad to show.
        AdProvider.instance!!.nativeAds.load(activity, "native_backup") {}
        idle(10)
        var dismissed = false
        // show starts FullscreenNativeActivity; the callback records when the ad counts as
        // dismissed.
        NativeBackupAd(activity, "native_full").show(activity) { dismissed = true }
        val intent = shadowOf(activity).nextStartedActivity
        val nativeScreen = Robolectric.buildActivity(FullscreenNativeActivity::class.java, intent).setup()
        val native = nativeScreen.get()
        // The native view is the first child placed in frameFragment.
        val view = (native.findViewById<ViewGroup>(R.id.frameFragment)).getChildAt(0) as NativeAdView
        assertEquals("Ad", view.titleView!!.text.toString())

        view.closeButton!!.performClick()
        val now = SystemClock.uptimeMillis()
        // After the close click an ACTION_UP touch at (1, 1) is sent and the looper idled before
        // the screen is checked for finishing.
        native.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle(200)
        assertTrue(native.isFinishing)
        // dismissed is only checked after the screen is destroyed, so the callback may run as late
        // as destroy.
        nativeScreen.pause().stop().destroy()
        assertTrue(dismissed)

        Robolectric.setupActivity(VeltelixConfigDebuggerActivity::class.java)
            .findViewById<RadioButton>(R.id.config_test).performClick()
        // Choosing the test radio button stores "test" under config_mode in the local config
        // preferences.
        assertEquals("test", app.getSharedPreferences("VeltelixAdsLocalConfig", Context.MODE_PRIVATE).getString("config_mode", null))
    }

    @Test
    fun adRevenueReachesAppsFlyerInCurrencyUnits() {
        val activity = launch()
        // AppsFlyerAdRevenue has to be initialized before anything is tracked, since the event is
        // read from its instance.
        AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(app).build())
        val banner = AdView(activity).apply { adUnitId = "ca-app-pub-1/6" }

        // AdValue carries micros: 1_500_000 / 1_000_000 gives the 1.5 reported as revenue.
        AdRevenueLogger.trackBannerAdRevenue(banner, AdValue(1, 1_500_000, "USD"))
        // single also asserts that exactly one revenue event was sent.
        val event = AppsFlyerAdRevenue.instance!!.events.single()
        assertEquals(1.5, event.revenue, 0.0)
        assertEquals("USD", event.currency.currencyCode)
        assertEquals(MediationNetwork.googleadmob, event.mediationNetwork)
        assertEquals(mapOf("ad_unit" to "ca-app-pub-1/6", "ad_type" to "Banner"), event.parameters)
    }
}
