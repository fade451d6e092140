/*
 * Launches MainActivity under Robolectric to check the start path. On a first open, a consent
 * dialog shows while the splash waits, and then an onboarding with a language step and three pages
 * ends at home. On a later open, the app goes straight home. step() reaches into the onboarding
 * parent's container to get whichever step is showing. Preferences persist across launches within
 * a test, so a second launch sees the language and first-open flag written by the first. Two
 * further tests check the onboarding arguments through a parcel and the English fallback when the
 * device language is not offered.
 */
package com.veltelix.pirates.guess.filter

import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.args.OnboardingParentFragmentArgs
import com.language_onboard.data.model.Language
import com.language_onboard.data.model.OnboardingConfig
import com.language_onboard.data.model.OnboardingItem
import com.language_onboard.ui.fragment.OnboardingParentFragment
import com.language_onboard.ui.fragment.language.CommonLanguageFragment
import com.language_onboard.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

/** The splash: remote config and ad start, then the first open's onboarding, or home. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The app's preferences file, read to check the saved language code and the first-open flag.
     */
    private val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    private lateinit var activity: MainActivity

    @After
    fun stopDependencies() {
        // Stops Koin after each test so that the next test's launch can start it again.
        stopKoin()
    }

    /**
     * Each call builds a new activity and replaces activity, so later checks see the newest one.
     */
    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private val navHost: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    private val destination: Int?
        get() = navHost.navController.currentDestination?.id

    /**
     * Up to 150 rounds of 100 ms looper time, each followed by a 20 ms real sleep, before the
     * AssertionError.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The onboarding's shown step (its language screen or its pages). */
    private inline fun <reified T : Fragment> step(): T? {
        // Null when the destination is not the onboarding parent or its container holds another
        // kind of step, so the waits can poll it.
        val parent = navHost.childFragmentManager.primaryNavigationFragment as? OnboardingParentFragment
        return parent?.childFragmentManager?.findFragmentById(R.id.onboardingContainer) as? T
    }

    @Test
    fun firstOpenAsksConsentThenOnboardsWithTheChosenLanguageAndLaterOpensGoHome() {
        launch()
        // The consent form of the first open: the splash waits for it before it preloads.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(R.id.navigation_splash, destination)
        // Dismissing the dialog lets the splash carry on to the onboarding's language step.
        ShadowDialog.getLatestDialog().dismiss()
        waitFor { step<CommonLanguageFragment>()?.view != null }

        val language = step<CommonLanguageFragment>()!!
        val offered = language.languageAdapter.value.currentList.map { it.language }
        // Every Language except RUSSIA is offered, in declaration order.
        assertEquals(Language.entries.filter { it != Language.RUSSIA }, offered)
        val list = language.requireView().findViewById<RecyclerView>(R.id.languageRecycler)
        // Measured and laid out so the list binds holders and French's row can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(offered.indexOf(Language.FRENCH))!!.itemView.performClick()
        // After the tap only French is checked; confirming then moves to the pages and stores fr.
        waitFor { language.languageAdapter.value.currentList.single { it.isCheck }.language == Language.FRENCH }
        step<CommonLanguageFragment>()!!.requireView().findViewById<View>(R.id.languageConfirm).performClick()
        waitFor { step<CommonOnBoardingModuleFragment>()?.view != null }
        assertEquals("fr", prefs.getString("pref_language_code", null))

        val pages = step<CommonOnBoardingModuleFragment>()!!
        val next = pages.requireView().findViewById<Button>(R.id.nextButton)
        // There are three pages: Next shows on the first two and Start on the third. The third
        // click lands on home and writes is_first_open as false.
        repeat(3) {
            assertEquals(R.id.onboardingFragment, destination)
            // The page change reaches the app's ClickAction kind 1, which turns Next into Start on the last page.
            assertEquals(context.getString(if (it == 2) R.string.onboard_start else R.string.onboard_next), next.text)
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.homeFragment, destination)
        // The true default makes this fail if the flag was never written.
        assertFalse(prefs.getBoolean("is_first_open", true))

        // The next start applies the chosen language, asks no consent again and goes straight home.
        ShadowDialog.reset()
        // The dialog record was reset before this launch, so a null latest dialog means the second
        // start showed none.
        launch()
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        waitFor { destination == R.id.homeFragment }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun laterOpenGoesStraightHomeAndBackThereLeavesTheApp() {
        // These two flags mark a returning user with consent already given.
        prefs.edit().putBoolean("is_first_open", false).commit()
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putBoolean("ump_consent_obtained", true).commit()
        launch()
        waitFor { destination == R.id.homeFragment }
        assertNull(ShadowDialog.getLatestDialog())

        // Back on home finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingArgsSurviveAParcelAndAreRequired() {
        val config = OnboardingConfig(listOf(Language.GERMAN, Language.HINDI), 1, 2, listOf(OnboardingItem("image", 5, null, 7, 9)), "a", null, 3, true)
        val parcel = Parcel.obtain()
        // The args are written as a bundle into a parcel and read back; they must equal the
        // original config.
        parcel.writeBundle(OnboardingParentFragmentArgs(config).asBundle())
        // The read has to start from position 0, where the write began.
        parcel.setDataPosition(0)
        val bundle = parcel.readBundle(javaClass.classLoader)!!
        parcel.recycle()
        assertEquals(config, OnboardingParentFragmentArgs.fromBundle(bundle).onboardingConfig)
        // A bundle without the config makes fromBundle fail.
        assertTrue(runCatching { OnboardingParentFragmentArgs.fromBundle(android.os.Bundle()) }.isFailure)
    }

    @Test
    fun confirmWithTheDeviceLanguageNotOfferedSavesEnglishAndMakesItTheProcessLanguage() {
        // The device locale is saved here and restored in finally so that other tests keep their
        // own locale.
        val deviceLocale = Locale.getDefault()
        // Russian is left out of the offered languages, so the first open checks no row.
        Locale.setDefault(Locale("ru"))
        try {
            launch()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().dismiss()
            waitFor { step<CommonLanguageFragment>()?.view != null }
            val language = step<CommonLanguageFragment>()!!
            // Because the device language is not offered, no row starts checked.
            assertTrue(language.languageAdapter.value.currentList.none { it.isCheck })

            // ClickDispatcher kind 7: English when no row is checked, kept and made the process language.
            language.requireView().findViewById<View>(R.id.languageConfirm).performClick()
            waitFor { step<CommonOnBoardingModuleFragment>()?.view != null }
            assertEquals("en", context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).getString("pref_language_code", null))
            // Confirming with no row checked stores en and also sets the process's default locale
            // to English.
            assertEquals("en", Locale.getDefault().language)
        } finally {
            Locale.setDefault(deviceLocale)
        }
    }
}
