package com.veltelix.pirates.guess.filter

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.filter.list.FilterSource
import com.veltelix.pirates.guess.filter.domain.model.record.RecordState
import com.veltelix.pirates.guess.filter.presentation.MainActivity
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
import java.time.Duration

/** The camera screen (issue 8), opened from MainActivity for a filter of the shipped catalogue. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun laterOpenWithPermissions() {
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("is_first_open", false).commit()
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putBoolean("ump_consent_obtained", true).commit()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stopDependencies() {
        stopKoin()
    }

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment

    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The camera for filterId, opened from home as the guideline opens it. */
    private fun camera(filterId: String = "animal_quiz"): CameraPreviewFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { (screen as? HomeFragment)?.view != null }
        nav.navigate(R.id.cameraPreviewFragment, Bundle().apply { putString("filterId", filterId) })
        waitFor { (screen as? CameraPreviewFragment)?.filterAdapter?.value?.currentList?.isNotEmpty() == true }
        return screen as CameraPreviewFragment
    }

    @Test
    fun stripShowsTheCatalogueWithTheOpenedFilterAndATapPutsAnotherOverTheCamera() {
        val camera = camera()
        val strip = camera.filterAdapter.value.currentList
        assertEquals(FilterSource().getFilterLists().map { it.id }, strip.map { it.id })
        assertEquals(listOf("animal_quiz"), strip.filter { it.selected }.map { it.id })
        waitFor { camera.binding.container.childCount == 1 }
        assertEquals("QuizAnimalView", camera.binding.container.getChildAt(0).javaClass.simpleName)

        val list = camera.binding.filterList
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { camera.filterAdapter.value.currentList.single { it.selected }.id == "animal_question" }
        waitFor { camera.binding.container.getChildAt(0)?.javaClass?.simpleName == "SingleImageView" }
        assertEquals(RecordState.IDLE, camera.cameraViewModel.recordStateFlow.value)
        assertTrue(camera.binding.cameraView.isOpened)
    }
}
