/*
 * Launches MainActivity in Robolectric and checks what start-up shows: the splash as the nav
 * host's first destination, the language stored in preferences applied to the activity's
 * resources, and the offline banner with its retry button. launch() builds and sets up the
 * activity, then idles the main looper so work posted during start-up has run before any check.
 * Koin is stopped after each test.
 */
package com.veltelix.pirates.guess.filter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.splash.SplashFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stopDependencies() {
        stopKoin()
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun startShowsTheSplashInTheNavHost() {
        val activity = launch()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertEquals(R.id.navigation_splash, navHost.navController.currentDestination?.id)
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is SplashFragment)
        assertNotNull(activity.findViewById(R.id.image_loading))
        // The activity's dependency is in place once setup has run.
        assertNotNull(activity.dependency)
    }

    @Test
    fun savedLanguageIsAppliedAndNoneKeepsTheDefault() {
        val defaultLanguage = Locale.getDefault().language
        // With no pref_language_code stored, the activity keeps the default locale's language.
        assertEquals(defaultLanguage, launch().resources.configuration.locales[0].language)

        // commit() stores "fr" before the second launch, whose resources then use French.
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
            .putString("pref_language_code", "fr").commit()
        assertEquals("fr", launch().resources.configuration.locales[0].language)
    }

    @Test
    fun offlineBannerShowsAndRetryHidesItOnceOnline() {
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The current network info is kept so it can be restored later.
        val network = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, the banner shows as soon as the activity launches.
        connectivity.setActiveNetworkInfo(null)
        val activity = launch()
        assertTrue(activity.binding.layoutInternet.isVisible)

        connectivity.setActiveNetworkInfo(network)
        // Retry checks the connection again; once idle, with the network restored, the banner is
        // hidden.
        activity.binding.btnRetry.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.binding.layoutInternet.isVisible)
    }
}
