package com.veltelix.pirates.guess.filter

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.filter.list.FilterSource
import com.language_onboard.ui.fragment.OnboardingParentFragment
import com.language_onboard.ui.fragment.language.CommonLanguageFragment
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.SoundFileServer
import java.time.Duration
import java.util.Locale
import kotlin.math.abs

/** The app's own cases in the merged classes of the ad SDK copy (issue 15 f), run from their screens. */
@RunWith(RobolectricTestRunner::class)
class AdCopyAppCasesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val deviceLocale = Locale.getDefault()
    private lateinit var activity: MainActivity
    private val sounds = SoundFileServer()

    @Before
    fun localSounds() {
        System.setProperty("sound.base.url", sounds.baseUrl)
    }

    @After
    fun stopDependencies() {
        stopKoin()
        sounds.close()
        System.clearProperty("sound.base.url")
        Locale.setDefault(deviceLocale)
    }

    private val navHost: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private inline fun <reified T : Fragment> step(): T? {
        val parent = navHost.childFragmentManager.primaryNavigationFragment as? OnboardingParentFragment
        return parent?.childFragmentManager?.findFragmentById(R.id.onboardingContainer) as? T
    }

    @Test
    fun confirmWithTheDeviceLanguageNotOfferedSavesEnglishAppliesItAndGoesOnToThePages() {
        // Russian is left out of the offered languages, so the first open checks no row.
        Locale.setDefault(Locale("ru"))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        waitFor { step<CommonLanguageFragment>()?.view != null }
        val language = step<CommonLanguageFragment>()!!
        assertTrue(language.languageAdapter.value.currentList.none { it.isCheck })

        // ClickDispatcher kind 7: English when no row is checked, kept and made the process language.
        language.requireView().findViewById<View>(R.id.languageConfirm).performClick()
        waitFor { step<CommonOnBoardingModuleFragment>()?.view != null }
        assertEquals("en", context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("pref_language_code", null))
        assertEquals("en", Locale.getDefault().language)
    }

    @Test
    fun cameraOpenedOnAFilterInTheMiddleScrollsTheStripToCentreIt() {
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("is_first_open", false).commit()
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putBoolean("ump_consent_obtained", true).commit()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { navHost.childFragmentManager.primaryNavigationFragment is HomeFragment }
        val filters = FilterSource().getFilterLists()
        val middle = filters.size / 2
        navHost.navController.navigate(R.id.cameraPreviewFragment, Bundle().apply { putString("filterId", filters[middle].id) })

        // The strip starts at the first filter; DispatchTask mode 1 jumps to the selected one and
        // ScrollToPositionTask slides it to the strip's centre.
        waitFor {
            val camera = navHost.childFragmentManager.primaryNavigationFragment as? CameraPreviewFragment
            val strip = camera?.takeIf { it.view != null }?.binding?.filterList
            val item = strip?.layoutManager?.findViewByPosition(middle)
            item != null && abs((item.left + item.right) / 2 - strip.width / 2) <= item.width / 2
        }
    }
}
