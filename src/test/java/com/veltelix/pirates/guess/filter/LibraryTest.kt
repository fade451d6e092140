/*
 * Runs the saved-video library and the recording result screens in Robolectric against the app's
 * own Room database and Koin context. Videos are set up as real files under filesDir plus rows
 * inserted through AppDao. The tests then navigate MainActivity's nav controller and use waitFor
 * until the screens reflect those rows. Nested RecyclerViews are laid out by hand before their
 * view holders are read, and shares are checked on the chooser intent the activity started.
 * @Before clears FileProvider's cache and builds the activity, and @After stops Koin.
 */
package com.veltelix.pirates.guess.filter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.withTransaction
import app.databinding.PopupFragmentBinding
import app.filter.preview.PreviewAdapter
import app.filter.provider.FilterProvider
import app.filter.ui.DiscardDialogFragment
import app.filter.ui.PopupFragment
import com.veltelix.pirates.guess.filter.data.local.room.AppDatabase
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.library.LibraryFragment
import com.veltelix.pirates.guess.filter.presentation.page.result_preview.ResultPreviewFragment
import com.veltelix.pirates.guess.filter.presentation.page.result_share.ResultShareFragment
import com.veltelix.pirates.guess.filter.presentation.page.video_detail.MyVideoDetailFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The saved videos (the library tab, a video's detail) and the result of a recording
 * (play, recommendations, save, share, discard), from MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // FileProvider keeps its roots for the process; each Robolectric test has its own files dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted while the activity was being set up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopDependencies() {
        // Stops the global Koin context that the dao getter reads, so the next test's application
        // can start its own.
        stopKoin()
    }

    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Resolved from the global Koin context on every read, so it is the AppDao the running app was
     * given.
     */
    private val dao: AppDao
        get() = GlobalContext.get().get()

    /** Runs the main looper (and lets background work go on) until done holds, for at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        // 100 steps of 100 ms of looper time, with 20 ms real sleeps between them so database and
        // player threads can progress.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** A video file at path under the files dir (the bundled preview clip). */
    private fun video(path: String) = File(context.filesDir, path).apply {
        // Creates video or temp under filesDir when it is missing; opening the output stream would
        // fail without it.
        parentFile!!.mkdirs()
        // Every video is a byte copy of the same bundled clip, so a saved file can be compared
        // byte for byte with its source.
        context.assets.open("catalogue/preview.mp4").use { input -> outputStream().use { input.copyTo(it) } }
    }

    /**
     * Calendar months are zero-based and clear() zeroes seconds and milliseconds, so date(2024,
     * Calendar.MARCH, 5) is exactly 12:00 local time on 5 March 2024, and two calls with the same
     * arguments give equal Dates.
     */
    private fun date(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month, day, 12, 0) }.time

    /** A video saved as the result screen saves it: a file under filesDir/video and its row. */
    private fun save(name: String, date: Date): MyVideo {
        val path = video("video/$name").path
        // insert returns the new row id as a Long; it becomes the Int id of the returned MyVideo,
        // so tests can compare it with nav arguments and later queries.
        return MyVideo(runBlocking { dao.insert(MyVideo(path = path, date = date)) }.toInt(), path, date)
    }

    /** Goes home, whose first tab is the library. */
    private fun openLibrary(): LibraryFragment {
        nav.navigate(R.id.homeFragment)
        return libraryShown()
    }

    private fun libraryShown(): LibraryFragment {
        var library: LibraryFragment? = null
        waitFor {
            // Home hosts its tabs in a nested nav host, navHost, whose shown fragment is the
            // library.
            val tabs = (screen as? HomeFragment)?.childFragmentManager?.findFragmentById(R.id.navHost)
            // Kept outside the lambda, because waitFor only gets a Boolean back.
            library = tabs?.childFragmentManager?.primaryNavigationFragment as? LibraryFragment
            library?.view != null
        }
        return library!!
    }

    /** Goes home, then opens the result of a recording (a clip in filesDir/temp) with animal_quiz. */
    private fun openResult(clip: File): ResultPreviewFragment {
        nav.navigate(R.id.homeFragment)
        // The cropVideoFragment destination shows a ResultPreviewFragment; the clip path, the
        // filter and a length of 7 go in as arguments.
        nav.navigate(R.id.cropVideoFragment, bundleOf("filterId" to "animal_quiz", "resultPath" to clip.path, "length" to 7))
        // A filled recommendation list marks the screen as ready.
        waitFor { (screen as? ResultPreviewFragment)?.previewAdapter?.value?.currentList?.isNotEmpty() == true }
        return screen as ResultPreviewFragment
    }

    private fun RecyclerView.layOut(): RecyclerView = apply {
        // Measures at exactly 1080 by 1920 and lays out, so the RecyclerView binds the view
        // holders that findViewHolderForAdapterPosition looks up; without a layout pass it finds
        // none.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Fails on !! when the position has no bound holder inside the 1080 by 1920 area.
     */
    private fun RecyclerView.item(position: Int): View = layOut().findViewHolderForAdapterPosition(position)!!.itemView

    /** The first video tile of the first month group. */
    private fun LibraryFragment.firstTile(): View =
        binding.recyclerView.item(0).findViewById<RecyclerView>(R.id.recyclerView).item(0)

    /** The file that the share chooser just started hands on. */
    @Suppress("DEPRECATION")
    private fun sharedUri(): String {
        // nextStartedActivity takes the intent off the shadow's queue, so each call reads the next
        // activity started.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and the shared file is that
        // intent's EXTRA_STREAM.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()
    }

    @Test
    fun libraryShowsTheEmptyStateThenTheVideosByMonthNewestFirst() {
        val library = openLibrary()
        // With no rows the empty view shows and the list stays hidden.
        waitFor { library.binding.emptyView.isVisible }
        assertFalse(library.binding.recyclerView.isVisible)

        save("a.mp4", date(2024, Calendar.MARCH, 5))
        save("b.mp4", date(2023, Calendar.MARCH, 15))
        save("c.mp4", date(2025, Calendar.JANUARY, 10))
        save("d.mp4", date(2024, Calendar.MARCH, 20))
        // Four videos fall in three months, so there are three groups: January 2025 (c), March
        // 2024 (d and a) and March 2023 (b).
        waitFor { library.libraryAdapter.value.currentList.size == 3 }

        assertFalse(library.binding.emptyView.isVisible)
        assertTrue(library.binding.recyclerView.isVisible)
        val month = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val groups = library.libraryAdapter.value.currentList
        // Months 0 and 2 are January and March; each group's label is its month formatted as MMMM
        // yyyy, newest group first.
        assertEquals(listOf(date(2025, 0, 10), date(2024, 2, 20), date(2023, 2, 15)).map(month::format), groups.map { it.date })
        // Within March 2024, d (the 20th) comes before a (the 5th), so videos are also newest
        // first inside a group.
        assertEquals(listOf(listOf("c.mp4"), listOf("d.mp4", "a.mp4"), listOf("b.mp4")), groups.map { g -> g.videos.map { File(it.path).name } })
        // The first tile of the first group shows c's date formatted as MMM dd, yyyy.
        assertEquals(
            SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date(2025, 0, 10)),
            library.firstTile().findViewById<TextView>(R.id.tvDate).text.toString(),
        )

        // A change that swaps one video for another keeps the count and still regroups.
        val path = video("video/e.mp4").path
        // Deleting d and adding e in January 2022 in one transaction keeps four rows, but the
        // groups become January 2025, March 2024 (a), March 2023 and January 2022, so the list
        // grows from three groups to four.
        runBlocking {
            GlobalContext.get().get<AppDatabase>().withTransaction {
                dao.delete(groups[1].videos.first())
                dao.insert(MyVideo(path = path, date = date(2022, Calendar.JANUARY, 1)))
            }
        }
        waitFor { library.libraryAdapter.value.currentList.size == 4 }
    }

    @Test
    fun aTappedVideoOpensItsDetailWhichPlaysAndSharesIt() {
        val video = save("clip.mp4", date(2024, Calendar.MAY, 1))
        val library = openLibrary()
        waitFor { library.libraryAdapter.value.currentList.isNotEmpty() }

        // The only saved video is the first tile of the first group.
        library.firstTile().performClick()
        // Waits until the detail screen has a player on its view.
        waitFor { (screen as? MyVideoDetailFragment)?.binding?.playerView?.player != null }
        val detail = screen as MyVideoDetailFragment
        // The detail is opened with the row id as videoId.
        assertEquals(video.id, nav.currentBackStackEntry!!.arguments!!.getInt("videoId"))
        val player = detail.binding.playerView.player!!
        assertEquals(video.path, player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertTrue(player.playWhenReady)

        detail.binding.shareLayout.performClick()
        // The shared content Uri ends in video/clip.mp4, the file's path under filesDir.
        assertEquals("content://com.guess.challenge.funfilter.funny.quiz.fileprovider/video/clip.mp4", sharedUri())

        // Back leaves the detail for home.
        detail.binding.backButton.performClick()
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun deleteAsksFirstCancelKeepsTheVideoAndConfirmRemovesRowAndFile() {
        val kept = save("kept.mp4", date(2024, Calendar.JUNE, 1))
        val video = save("gone.mp4", date(2024, Calendar.JUNE, 2))
        openLibrary()
        // Opens the detail of gone.mp4 directly by its row id.
        nav.navigate(R.id.myVideoDetailFragment, Bundle().apply { putInt("videoId", video.id) })
        waitFor { (screen as? MyVideoDetailFragment)?.binding?.playerView?.player != null }
        val detail = screen as MyVideoDetailFragment

        // Each call clicks delete and returns the popup's binding; single() only holds while the
        // popup is the detail's one child fragment.
        fun popup(): PopupFragmentBinding {
            detail.binding.deleteButton.performClick()
            waitFor { detail.childFragmentManager.fragments.any { it is PopupFragment } }
            return (detail.childFragmentManager.fragments.single() as PopupFragment).binding
        }

        // Tapping the message closes the popup without deleting: the screen, the file and both
        // rows stay.
        popup().tvMessage.performClick()
        waitFor { detail.childFragmentManager.fragments.isEmpty() }
        assertEquals(R.id.myVideoDetailFragment, nav.currentDestination?.id)
        assertTrue(File(video.path).exists())
        assertEquals(2, runBlocking { dao.getAllVideo().first() }.size)

        // Confirming deletes the file and the row, then goes back home.
        popup().btnOk.performClick()
        waitFor { nav.currentDestination?.id == R.id.homeFragment }
        assertFalse(File(video.path).exists())
        assertEquals(listOf(kept.id), runBlocking { dao.getAllVideo().first() }.map { it.id })
        val library = libraryShown()
        // The library, shown again, lists only the kept video.
        waitFor { library.libraryAdapter.value.currentList.flatMap { it.videos }.map { it.id } == listOf(kept.id) }
    }

    @Test
    fun resultPlaysTheClipAndRecommendsEveryOtherFilter() {
        // A recorded clip stays under filesDir/temp until it is saved.
        val clip = video("temp/1700000000000.mp4")
        val result = openResult(clip)

        val player = result.binding.playerView.player!!
        // The player plays the clip from its own path.
        assertEquals(clip.path, player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertTrue(player.playWhenReady)
        val all = GlobalContext.get().get<FilterProvider>().getDefaultFilters()
        val shown = (result.binding.previewRecycler.adapter as PreviewAdapter).currentList
        // The recommendations are the default filters in their own order, minus the filter used
        // for the recording.
        assertEquals(all.filter { it.filterId != "animal_quiz" }, shown)
        // Holds only if animal_quiz is among the defaults, so a filter really was left out.
        assertTrue(shown.size < all.size)
    }

    @Test
    fun saveCopiesTheClipIntoTheLibraryThenSharesItAndHomeGoesHome() {
        val clip = video("temp/1700000000000.mp4")
        // controlButton saves the result and leaves for the share screen.
        openResult(clip).binding.controlButton.performClick()
        waitFor { screen is ResultShareFragment && screen!!.view != null }

        // The saved copy keeps the clip's file name under filesDir/video.
        val saved = File(context.filesDir, "video/${clip.name}")
        assertArrayEquals(clip.readBytes(), saved.readBytes())
        // Saving adds exactly one row, and it points at the copy, not the temp clip.
        assertEquals(listOf(saved.path), runBlocking { dao.getAllVideo().first() }.map { it.path })

        val share = screen as ResultShareFragment
        // Four share platforms are offered; the first one starts the share chooser for the saved
        // copy.
        assertEquals(4, share.binding.recyclerPlatforms.adapter!!.itemCount)
        share.binding.recyclerPlatforms.item(0).performClick()
        assertEquals("content://com.guess.challenge.funfilter.funny.quiz.fileprovider/video/${clip.name}", sharedUri())

        share.binding.buttonHome.performClick()
        waitFor { nav.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun backAsksToDiscardCancelKeepsTheClipAndDiscardRecordsAgainWithTheSameFilter() {
        val result = openResult(video("temp/1700000000000.mp4"))

        fun dialog(): DiscardDialogFragment {
            // System back on the result shows the discard dialog instead of leaving.
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor { result.childFragmentManager.fragments.any { it is DiscardDialogFragment } }
            // single() expects the dialog to be the result's only child fragment.
            return result.childFragmentManager.fragments.single() as DiscardDialogFragment
        }

        // btnPrimary keeps the clip: the dialog closes, the destination stays the same and
        // playback resumes.
        dialog().binding.btnPrimary.performClick()
        waitFor { result.childFragmentManager.fragments.isEmpty() }
        assertEquals(R.id.cropVideoFragment, nav.currentDestination?.id)
        assertTrue(result.binding.playerView.player!!.playWhenReady)

        // btnSecondary discards the clip and opens the camera again with the same filterId.
        dialog().binding.btnSecondary.performClick()
        waitFor { nav.currentDestination?.id == R.id.cameraPreviewFragment }
        assertEquals("animal_quiz", nav.currentBackStackEntry!!.arguments!!.getString("filterId"))
    }

    @Test
    fun aRecommendationOpensAddFilterWithThatFilter() {
        val result = openResult(video("temp/1700000000000.mp4"))
        // The first recommendation, which is the item clicked next.
        val first = (result.binding.previewRecycler.adapter as PreviewAdapter).currentList.first()

        result.binding.previewRecycler.item(0).performClick()
        waitFor { nav.currentDestination?.id == R.id.addFilterFragment }
        // The add-filter screen receives the recommendation's filterId.
        assertEquals(first.filterId, nav.currentBackStackEntry!!.arguments!!.getString("filterId"))
    }
}
