/*
 * Drives the guideline screen in Robolectric. Each test builds MainActivity, waits for home, then
 * navigates to the guideline with filterId "animal_quiz" and works its pager through the view that
 * serves as the Next button. The preferences written in @Before are stored before the activity is
 * built, and Koin is stopped after each test. The main looper only moves when waitFor or idle
 * moves it, so a timed step such as the last page's countdown advances only as far as the test
 * lets it.
 */
package com.veltelix.pirates.guess.filter

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The guideline's pages, its countdown, then the camera with the chosen filter. */
@RunWith(RobolectricTestRunner::class)
class GuidelineTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the app reads; the last-page test later checks guideline_shown in
     * it.
     */
    private val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    private lateinit var activity: MainActivity

    @Before
    fun laterOpen() {
        // commit() writes synchronously rather than in the background like apply(), so the value
        // is stored before guideline() builds the activity.
        prefs.edit().putBoolean("is_first_open", false).commit()
        // ump_consent_obtained is set to true in the ump_stand_in file before any activity exists.
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putBoolean("ump_consent_obtained", true).commit()
    }

    @After
    fun stopDependencies() {
        // Stops the global Koin context, so the next test's application does not find one still
        // started.
        stopKoin()
    }

    /**
     * Read afresh on each access, because activity is only assigned inside guideline().
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /**
     * The fragment the nav host currently shows, or null before it shows one.
     */
    private val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Advances the main looper 100 ms at a time and sleeps 20 ms of real time between steps so
     * background work can finish; after 150 steps, 15 s of looper time, it fails with an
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

    /** The guideline for filter "animal_quiz", opened from home as "Try now" opens it. */
    private fun guideline(): GuidelineFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The guideline is reached from home, so home must show first; the second wait holds until
        // the first page's text is non-empty.
        waitFor { (screen as? HomeFragment)?.view != null }
        nav.navigate(R.id.guidelineFragment, Bundle().apply { putString("filterId", "animal_quiz") })
        waitFor { (screen as? GuidelineFragment)?.binding?.txtTitle?.text?.isNotEmpty() == true }
        return screen as GuidelineFragment
    }

    /**
     * Reads a view's text as a String so it can be compared with getString results.
     */
    private fun GuidelineFragment.text(view: android.widget.TextView) = view.text.toString()

    @Test
    fun pagesShowTheirTextAndNextMovesToTheNextPage() {
        val guide = guideline()
        // One pager page for each Guideline entry.
        assertEquals(Guideline.entries.size, guide.binding.pager.adapter!!.itemCount)
        assertEquals(context.getString(R.string.guide_description_1), guide.text(guide.binding.txtTitle))
        assertEquals(context.getString(R.string.guide_next), guide.text(guide.binding.title))

        // The title view is the Next button; a click moves the pager on by one page.
        guide.binding.title.performClick()
        waitFor { guide.text(guide.binding.txtTitle) == context.getString(R.string.guide_description_2) }
        assertEquals(1, guide.binding.pager.currentItem)
        assertEquals(context.getString(R.string.guide_next), guide.text(guide.binding.title))
    }

    @Test
    fun lastPageCountsDownThenNextOpensTheCameraWithTheFilter() {
        // Grants both permissions to the application before the activity exists, so a click on
        // start does not ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val guide = guideline()
        // Jumps straight to the last page instead of clicking through each one.
        guide.binding.pager.currentItem = Guideline.entries.lastIndex
        // guide_wait formatted with 2 is a mid-countdown value, so reaching it shows the countdown
        // is running.
        waitFor { guide.text(guide.binding.title) == context.getString(R.string.guide_wait, 2) }

        guide.binding.title.performClick()
        // idle() runs only tasks already due and does not move the clock, so the countdown cannot
        // end before the check; a click during it leaves the screen where it is.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.guidelineFragment, nav.currentDestination?.id)

        waitFor { guide.text(guide.binding.title) == context.getString(R.string.guide_start) }
        guide.binding.title.performClick()
        waitFor { nav.currentDestination?.id == R.id.cameraPreviewFragment }
        assertEquals("animal_quiz", nav.currentBackStackEntry!!.arguments!!.getString("filterId"))
        // Leaving for the camera has stored guideline_shown as true.
        assertTrue(prefs.getBoolean("guideline_shown", false))
    }

    @Test
    fun withoutPermissionNextAsksForCameraAndMicrophoneAndStays() {
        val guide = guideline()
        guide.binding.pager.currentItem = Guideline.entries.lastIndex
        waitFor { guide.text(guide.binding.title) == context.getString(R.string.guide_start) }

        guide.binding.title.performClick()
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        // Both permissions are asked for in one request, camera first.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(R.id.guidelineFragment, nav.currentDestination?.id)
    }
}
