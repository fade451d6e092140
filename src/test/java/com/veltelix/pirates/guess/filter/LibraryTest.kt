package com.veltelix.pirates.guess.filter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PopupFragmentBinding
import app.filter.ui.PopupFragment
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.library.LibraryFragment
import com.veltelix.pirates.guess.filter.presentation.page.video_detail.MyVideoDetailFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The library tab and a saved video's detail (issue 12). */
@RunWith(RobolectricTestRunner::class)
class LibraryTest {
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

    private val dao: AppDao
        get() = GlobalContext.get().get()

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun date(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month, day, 12, 0) }.time

    /** A video saved as the result screen saves it: a file under filesDir/video and its row. */
    private fun save(name: String, date: Date): MyVideo {
        val file = File(context.filesDir, "video/$name").apply {
            parentFile!!.mkdirs()
            context.assets.open("catalogue/preview.mp4").use { input -> outputStream().use { input.copyTo(it) } }
        }
        val id = runBlocking { dao.insert(MyVideo(path = file.path, date = date)) }
        return MyVideo(id.toInt(), file.path, date)
    }

    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Goes home, whose first tab is the library. */
    private fun openLibrary(): LibraryFragment {
        nav.navigate(R.id.homeFragment)
        return libraryShown()!!
    }

    private fun libraryShown(): LibraryFragment? {
        var library: LibraryFragment? = null
        waitFor {
            val home = screen as? HomeFragment
            val tabs = home?.childFragmentManager?.findFragmentById(R.id.navHost)
            library = tabs?.childFragmentManager?.primaryNavigationFragment as? LibraryFragment
            library?.view != null
        }
        return library
    }

    private fun RecyclerView.layOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The first video tile of the first month group. */
    private fun LibraryFragment.firstTile(): View {
        val group = binding.recyclerView.layOut().findViewHolderForAdapterPosition(0)!!.itemView
        return group.findViewById<RecyclerView>(R.id.recyclerView).layOut().getChildAt(0)
    }

    @Test
    fun libraryShowsTheEmptyStateThenTheVideosByMonthNewestFirst() {
        start()
        val library = openLibrary()
        waitFor { library.binding.emptyView.isVisible }
        assertFalse(library.binding.recyclerView.isVisible)

        save("a.mp4", date(2024, Calendar.MARCH, 5))
        save("b.mp4", date(2023, Calendar.MARCH, 15))
        save("c.mp4", date(2025, Calendar.JANUARY, 10))
        save("d.mp4", date(2024, Calendar.MARCH, 20))
        waitFor { library.libraryAdapter.value.currentList.size == 3 }

        assertFalse(library.binding.emptyView.isVisible)
        assertTrue(library.binding.recyclerView.isVisible)
        val month = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val groups = library.libraryAdapter.value.currentList
        assertEquals(
            listOf(date(2025, 0, 10), date(2024, 2, 20), date(2023, 2, 15)).map(month::format),
            groups.map { it.date },
        )
        assertEquals(listOf(listOf("c.mp4"), listOf("d.mp4", "a.mp4"), listOf("b.mp4")), groups.map { g -> g.videos.map { File(it.path).name } })
        assertEquals(
            SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date(2025, 0, 10)),
            library.firstTile().findViewById<TextView>(R.id.tvDate).text.toString(),
        )
    }

    @Test
    fun aTappedVideoOpensItsDetailWhichPlaysAndSharesIt() {
        start()
        val video = save("clip.mp4", date(2024, Calendar.MAY, 1))
        val library = openLibrary()
        waitFor { library.libraryAdapter.value.currentList.isNotEmpty() }

        library.firstTile().performClick()
        waitFor { (screen as? MyVideoDetailFragment)?.binding?.playerView?.player != null }
        val detail = screen as MyVideoDetailFragment
        assertEquals(video.id, nav.currentBackStackEntry!!.arguments!!.getInt("videoId"))
        val player = detail.binding.playerView.player!!
        assertEquals(video.path, player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertTrue(player.playWhenReady)

        detail.binding.shareLayout.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.guess.challenge.funfilter.funny.quiz.fileprovider/video/clip.mp4", uri.toString())
    }

    @Test
    fun deleteAsksFirstCancelKeepsTheVideoAndConfirmRemovesRowAndFile() {
        start()
        val kept = save("kept.mp4", date(2024, Calendar.JUNE, 1))
        val video = save("gone.mp4", date(2024, Calendar.JUNE, 2))
        openLibrary()
        nav.navigate(R.id.myVideoDetailFragment, android.os.Bundle().apply { putInt("videoId", video.id) })
        waitFor { (screen as? MyVideoDetailFragment)?.binding?.playerView?.player != null }
        val detail = screen as MyVideoDetailFragment

        fun popup(): PopupFragmentBinding {
            detail.binding.deleteButton.performClick()
            waitFor { detail.childFragmentManager.fragments.any { it is PopupFragment } }
            return (detail.childFragmentManager.fragments.single() as PopupFragment).binding
        }

        popup().tvMessage.performClick()
        waitFor { detail.childFragmentManager.fragments.isEmpty() }
        assertEquals(R.id.myVideoDetailFragment, nav.currentDestination?.id)
        assertTrue(File(video.path).exists())
        assertEquals(2, runBlocking { dao.getAllVideo().first() }.size)

        popup().btnOk.performClick()
        waitFor { nav.currentDestination?.id == R.id.homeFragment }
        assertFalse(File(video.path).exists())
        assertEquals(listOf(kept.id), runBlocking { dao.getAllVideo().first() }.map { it.id })
        val library = libraryShown()!!
        waitFor { library.libraryAdapter.value.currentList.flatMap { it.videos }.map { it.id } == listOf(kept.id) }
    }
}
