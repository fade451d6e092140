/*
 * Drives the real main activity under Robolectric to check the camera's add-filter and add-sound
 * pickers. Setup marks a later open with consent given, grants camera and microphone, and points
 * the app's sound address at a local sound server. camera() launches the activity, waits for home,
 * and then navigates to the camera with a filter id. The helpers poll the main looper through
 * waitFor, treat the nav host's primary fragment as the shown screen, and tap list rows by
 * position. The tests then check the pickers' lists, the dialog shown when leaving with a changed
 * choice, and what the camera shows or plays after it returns.
 */
package com.veltelix.pirates.guess.filter

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.filter.list.FilterSource
import app.filter.ui.ApplyChoiceFragment
import app.filter.ui.ApplyConfirmFragment
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.add_filter.AddFilterFragment
import com.veltelix.pirates.guess.filter.presentation.page.add_sound.AddSoundFragment
import com.veltelix.pirates.guess.filter.presentation.page.camera_preview.CameraPreviewFragment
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
import server.SoundFileServer
import java.time.Duration

/** The add-filter and add-sound pickers opened from the camera, and the camera's sound. */
@RunWith(RobolectricTestRunner::class)
class PickersTest {
    /**
     * This is the Robolectric application, so the preferences written in setup are the ones the
     * activity reads when it launches.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, and
     * stopDependencies closes it afterwards.
     */
    private val sounds = SoundFileServer()

    @Before
    fun laterOpenWithPermissions() {
        // The address is set before any activity is built, so the app's sound fetches reach this
        // server; tests read its requests list for /drum.wav and /bell.wav.
        System.setProperty("sound.base.url", sounds.baseUrl)
        // Marking the first open as done and consent as obtained lets the start go straight to
        // home, which camera() waits for.
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("is_first_open", false).commit()
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putBoolean("ump_consent_obtained", true).commit()
        // Both permissions are granted on the shadow application before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stopDependencies() {
        // Koin is stopped after each test so that the next test's launch can start it again.
        stopKoin()
        sounds.close()
        // Cleared so that the sound address does not leak into later test classes.
        System.clearProperty("sound.base.url")
    }

    /**
     * The controller is looked up from R.id.nav_host on every access, because activity is only
     * assigned once camera() runs.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /**
     * The primary navigation fragment is the destination now shown; it is nullable, which is why
     * the waits use safe casts.
     */
    private val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Polls up to 300 rounds. Each round advances the main looper by 100 ms, running the work
     * posted to it, and then checks done. The 10 ms real sleep gives background threads time to
     * progress. That adds up to at most 30 s of looper time before the AssertionError.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Returns only once the camera's filter adapter has a non-empty list, so tests can open a
     * picker straight away.
     */
    private fun camera(): CameraPreviewFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { (screen as? HomeFragment)?.view != null }
        nav.navigate(R.id.cameraPreviewFragment, Bundle().apply { putString("filterId", "animal_quiz") })
        waitFor { (screen as? CameraPreviewFragment)?.filterAdapter?.value?.currentList?.isNotEmpty() == true }
        return screen as CameraPreviewFragment
    }

    /**
     * Reified, so both the wait and the cast check the real fragment type; it waits until the
     * shown fragment is a T with a view.
     */
    private inline fun <reified T : Fragment> shown(): T {
        waitFor { (screen as? T)?.view != null }
        return screen as T
    }

    /**
     * A RecyclerView binds holders only for positions on screen. It scrolls first, then waits
     * until the holder for that position exists, and clicks its item view.
     */
    private fun RecyclerView.tap(position: Int) {
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The cast is unchecked, so T must match the adapter's item type; a mismatch shows up only
     * when an item is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> RecyclerView.items() = (adapter as androidx.recyclerview.widget.ListAdapter<T, *>).currentList

    /**
     * Opens the picker from the camera's other-filter button and returns only once its grid has
     * items.
     */
    private fun addFilter(camera: CameraPreviewFragment): AddFilterFragment {
        camera.binding.otherFilterButton.performClick()
        val picker = shown<AddFilterFragment>()
        waitFor { picker.binding.rcvFilter.items<Filter>().isNotEmpty() }
        return picker
    }

    @Test
    fun addFilterShowsEveryFilterAndConfirmHandsTheChosenOneToTheCamera() {
        val picker = addFilter(camera())
        val grid = picker.binding.rcvFilter.items<Filter>()
        // The grid lists every filter from FilterSource in the same order, and only the filter the
        // camera was opened with starts selected.
        assertEquals(FilterSource().getFilterLists().map { it.id }, grid.map { it.id })
        assertEquals(listOf("animal_quiz"), grid.filter { it.selected }.map { it.id })

        // In FilterSource's order, position 2 is anime_quiz, as the following wait confirms.
        picker.binding.rcvFilter.tap(2)
        waitFor { picker.binding.rcvFilter.items<Filter>().single { it.selected }.id == "anime_quiz" }
        // Confirming returns to the camera, which then holds anime_quiz and shows a QuizImageView
        // as its container's first child.
        picker.binding.layoutToolbar.ivConfirm.performClick()
        val camera = shown<CameraPreviewFragment>()
        waitFor { camera.cameraViewModel.selectedFilter.value?.id == "anime_quiz" }
        waitFor { camera.binding.container.getChildAt(0)?.javaClass?.simpleName == "QuizImageView" }
    }

    @Test
    fun leavingAddFilterWithAnotherChoiceAsksAndKeepLeavesTheCameraAsItWas() {
        val picker = addFilter(camera())
        picker.binding.rcvFilter.tap(1)
        // Position 1 is animal_question; the picker's view model records it before back is
        // pressed.
        waitFor { picker.viewModel.currentFilterId == "animal_question" }
        picker.binding.layoutToolbar.ivBack.performClick()
        waitFor { picker.childFragmentManager.fragments.any { it is ApplyChoiceFragment } }
        val ask = picker.childFragmentManager.fragments.single { it is ApplyChoiceFragment } as ApplyChoiceFragment
        // The secondary button of the apply-choice dialog keeps the camera as it was.
        ask.binding.btnSecondary.performClick()
        val camera = shown<CameraPreviewFragment>()
        // A full second of looper time lets any late filter change land before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("animal_quiz", camera.cameraViewModel.selectedFilter.value?.id)
    }

    @Test
    fun addSoundListsTheSoundsAndATappedOnePlaysAndComesBackToTheCameraWhichPlaysIt() {
        val camera = camera()
        // The opened filter's sound plays from the sounds' host.
        waitFor { camera.binding.soundTitle.text.toString() == "Drum" }
        waitFor { "/drum.wav" in sounds.requests }
        camera.binding.soundButton.performClick()
        val picker = shown<AddSoundFragment>()
        // The camera hands its current sound file to the picker as the initialSound argument of
        // the back-stack entry.
        assertEquals("drum.wav", nav.currentBackStackEntry!!.arguments!!.getString("initialSound"))
        waitFor { picker.binding.rcvSound.items<Sound>().size == 3 }
        val list = picker.binding.rcvSound.items<Sound>()
        // There are three rows: the none entry from string resources first, then Drum and Bell,
        // with Drum selected as the camera's sound.
        assertEquals(listOf(context.getString(R.string.text_none), "Drum", "Bell"), list.map { it.name })
        assertEquals(listOf("Drum"), list.filter { it.selected }.map { it.name })

        // Tapping Bell at position 2 plays it in the picker's player, fetched from the sound
        // server.
        picker.binding.rcvSound.tap(2)
        waitFor { picker.playerViewModel.player?.currentMediaItem?.localConfiguration?.uri?.path?.endsWith("bell.wav") == true }
        assertTrue("/bell.wav" in sounds.requests)
        picker.binding.layoutToolbar.ivConfirm.performClick()
        val back = shown<CameraPreviewFragment>()
        waitFor { back.binding.soundTitle.text.toString() == "Bell" }
        // After confirming, the camera shows Bell's title and its face-mesh player switches to
        // bell.wav.
        waitFor { back.faceMeshViewModel.player?.currentMediaItem?.localConfiguration?.uri?.path?.endsWith("bell.wav") == true }
    }

    @Test
    fun leavingAddSoundWithAnotherChoiceAsksToApplyIt() {
        camera().binding.soundButton.performClick()
        val picker = shown<AddSoundFragment>()
        waitFor { picker.binding.rcvSound.items<Sound>().size == 3 }
        picker.binding.rcvSound.tap(2)
        waitFor { picker.viewModel.uiState.value.first.name == "Bell" }
        // Back through the dispatcher, rather than a toolbar button, must also raise the apply
        // dialog once the choice has changed.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { picker.childFragmentManager.fragments.any { it is ApplyConfirmFragment } }
        val ask = picker.childFragmentManager.fragments.single { it is ApplyConfirmFragment } as ApplyConfirmFragment
        // The primary button applies Bell: the camera shows its title and its remove-sound button
        // becomes visible.
        ask.binding.btnPrimary.performClick()
        val camera = shown<CameraPreviewFragment>()
        waitFor { camera.binding.soundTitle.text.toString() == "Bell" }
        assertTrue(camera.binding.removeSoundButton.isShown)
    }
}
