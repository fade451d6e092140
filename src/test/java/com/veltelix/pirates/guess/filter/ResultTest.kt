package com.veltelix.pirates.guess.filter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.filter.preview.PreviewAdapter
import app.filter.provider.FilterProvider
import app.filter.ui.DiscardDialogFragment
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.result_share.ResultShareFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import p3.AppDao
import java.io.File
import java.time.Duration

/** The result screen after a recording (issue 11): play, recommendations, save, share, discard. */
@RunWith(RobolectricTestRunner::class)
class ResultTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun forgetFileRoots() {
        // FileProvider keeps its roots for the process; each Robolectric test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopDependencies() {
        stopKoin()
    }

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment

    /** Runs the main looper (and lets background work finish) until done holds, for at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** A recorded clip as the camera leaves it (filesDir/temp). */
    private fun clip() = File(context.filesDir, "temp/1700000000000.mp4").apply {
        parentFile!!.mkdirs()
        context.assets.open("catalogue/preview.mp4").use { input -> outputStream().use { input.copyTo(it) } }
    }

    /** Starts the app, goes home and opens the result of a recording with the filter animal_quiz. */
    private fun openResult(clip: File): ResultPreviewFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(R.id.homeFragment)
        nav.navigate(R.id.cropVideoFragment, bundleOf("filterId" to "animal_quiz", "resultPath" to clip.path, "length" to 7))
        waitFor { (screen as? ResultPreviewFragment)?.previewAdapter?.value?.currentList?.isNotEmpty() == true }
        return screen as ResultPreviewFragment
    }

    private fun RecyclerView.clickItem(position: Int) {
        measure(1080, 1920)
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun resultPlaysTheClipAndRecommendsEveryOtherFilter() {
        val clip = clip()
        val result = openResult(clip)

        val player = result.binding.playerView.player!!
        assertEquals(clip.path, player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertTrue(player.playWhenReady)
        val all = GlobalContext.get().get<FilterProvider>().getDefaultFilters()
        val shown = (result.binding.previewRecycler.adapter as PreviewAdapter).currentList
        assertEquals(all.filter { it.filterId != "animal_quiz" }, shown)
        assertTrue(shown.size < all.size)
    }

    @Test
    fun saveCopiesTheClipIntoTheLibraryThenSharesItAndHomeGoesHome() {
        val clip = clip()
        openResult(clip).binding.controlButton.performClick()
        waitFor { screen is ResultShareFragment && screen!!.view != null }

        val saved = File(context.filesDir, "video/${clip.name}")
        assertArrayEquals(clip.readBytes(), saved.readBytes())
        val rows = runBlocking { GlobalContext.get().get<AppDao>().getAllVideo().first() }
        assertEquals(listOf(saved.path), rows.map { it.path })

        val share = screen as ResultShareFragment
        assertEquals(4, share.binding.recyclerPlatforms.adapter!!.itemCount)
        share.binding.recyclerPlatforms.clickItem(0)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.guess.challenge.funfilter.funny.quiz.fileprovider/video/${clip.name}", uri.toString())

        share.binding.buttonHome.performClick()
        waitFor { nav.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun backAsksToDiscardCancelKeepsTheClipAndDiscardRecordsAgainWithTheSameFilter() {
        val result = openResult(clip())

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { result.childFragmentManager.fragments.any { it is DiscardDialogFragment } }
        (result.childFragmentManager.fragments.single() as DiscardDialogFragment).binding.btnPrimary.performClick()
        waitFor { result.childFragmentManager.fragments.isEmpty() }
        assertEquals(R.id.cropVideoFragment, nav.currentDestination?.id)
        assertTrue(result.binding.playerView.player!!.playWhenReady)

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { result.childFragmentManager.fragments.any { it is DiscardDialogFragment } }
        (result.childFragmentManager.fragments.single() as DiscardDialogFragment).binding.btnSecondary.performClick()
        waitFor { nav.currentDestination?.id == CAMERA }
        assertEquals("animal_quiz", nav.currentBackStackEntry!!.arguments!!.getString("filterId"))
    }

    @Test
    fun aRecommendationOpensAddFilterWithThatFilter() {
        val result = openResult(clip())
        val first = (result.binding.previewRecycler.adapter as PreviewAdapter).currentList.first()

        result.binding.previewRecycler.clickItem(0)
        waitFor { nav.currentDestination?.id == R.id.addFilterFragment }
        assertEquals(first.filterId, nav.currentBackStackEntry!!.arguments!!.getString("filterId"))
    }

    private companion object {
        /** The camera's destination, which the code names by its number. */
        const val CAMERA = 2131362045
    }
}
