/*
 * Drives MainActivity under Robolectric from its start through home, its two tabs, the category
 * grids, the preview pager and the Try now button, checking which screen, tab and page each tap
 * leads to. Each test builds the activity afresh through home(). waitFor advances the main looper
 * until a condition holds, because navigation, fragment creation and list loading finish only on
 * later looper turns. Expected preview orders are read from the preview_*.json assets through
 * catalogue, so the checks follow the shipped catalogue rather than fixed ids. Every test starts
 * with preferences set for a returning user with consent obtained, and Koin is stopped after each
 * test.
 */
package com.veltelix.pirates.guess.filter

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.adconfig.AdManager
import app.adconfig.AdsConfig
import app.adconfig.PlacementConfig
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.Guideline
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.FilterPreviewDetailFragment
import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.item.ItemPreviewDetailFragment
import com.veltelix.pirates.guess.filter.presentation.page.guideline.GuidelineFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.HomeFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.FiltersFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.filters.previews.FilterPreviewListFragment
import com.veltelix.pirates.guess.filter.presentation.page.home.library.LibraryFragment
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preview.EmptyPreviewFragment
import java.time.Duration

/** Home, its tabs, the category grids, the preview pager and "Try now". */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Set only by home(); nav and screen throw if they are read before a test has called it.
     */
    private lateinit var activity: MainActivity

    /**
     * commit writes synchronously before any activity is built, so the start reads these values:
     * not a first open, and consent already obtained.
     */
    @Before
    fun laterOpen() {
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putBoolean("is_first_open", false).commit()
        context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putBoolean("ump_consent_obtained", true).commit()
    }

    @After
    fun stopDependencies() {
        stopKoin()
    }

    /**
     * The controller of the activity's outer nav host, which holds home, detail, guideline and
     * camera destinations.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /**
     * The fragment the outer host currently shows; null while no destination fragment is primary,
     * which is why waits cast with as?.
     */
    private val screen: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Up to 150 rounds, each advancing the looper clock by 100 ms and then checking done, giving
     * at most 15 s of looper time. The 20 ms real sleep gives work on other threads time to post
     * results. On timeout it throws AssertionError, so the test fails at the wait and not at a
     * later null.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The app from its start until the splash has gone home. */
    private fun home(): HomeFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { (screen as? HomeFragment)?.view != null }
        return screen as HomeFragment
    }

    /**
     * Home has its own nested host (navHost, not the activity's nav_host), and the tab shown is
     * that host's primary fragment.
     */
    private fun HomeFragment.tab(): Fragment? =
        childFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.primaryNavigationFragment

    private fun filters(): FiltersFragment {
        val home = home()
        home.binding.navFilterIcon.performClick()
        // Waits for the pager's adapter, not just the fragment, so the tabs and pages exist before
        // callers select tabs or read grids.
        waitFor { (home.tab() as? FiltersFragment)?.binding?.pager?.adapter != null }
        return home.tab() as FiltersFragment
    }

    /** The grid page of the selected tab, once its previews are in. */
    private fun FiltersFragment.grid(): FilterPreviewListFragment {
        var grid: FilterPreviewListFragment? = null
        waitFor {
            // The pager's fragment adapter tags each page "f" plus its item id; this lookup uses
            // the position as the id.
            grid = childFragmentManager.findFragmentByTag("f" + binding.pager.currentItem) as? FilterPreviewListFragment
            (grid?.binding?.recyclerView?.adapter?.itemCount ?: 0) > 0
        }
        // Non-null here, because the wait ends only once this grid's adapter has at least one
        // item.
        return grid!!
    }

    /**
     * The list has no child views until it is measured and laid out. A 1080 x 1920 pass creates
     * holders for the visible positions, so findViewHolderForAdapterPosition can return one.
     */
    private fun RecyclerView.layOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The catalogue's previews of a category, as its JSON file lists them. */
    private fun catalogue(name: String): List<String> {
        // Reads the whole asset and keeps each object's filter_id in file order.
        val json = JSONArray(context.assets.open("preview_$name.json").bufferedReader().readText())
        return (0 until json.length()).map { json.getJSONObject(it).getString("filter_id") }
    }

    /**
     * Expected order of the first tab: the first preview of each of the five categories in this
     * order, then every category's remaining previews in turn. For example, [a1, a2] and [b1, b2,
     * b3] give a1, b1, a2, b2, b3.
     */
    private val trending: List<String>
        get() {
            val lists = listOf("animal", "anime", "country", "predict", "passcode").map(::catalogue)
            return lists.map { it.first() } + lists.flatMap { it.drop(1) }
        }

    /**
     * Finds the shown page by the "f" tag built from the adapter's item id for the current
     * position.
     */
    private fun FilterPreviewDetailFragment.page(): Fragment? =
        childFragmentManager.findFragmentByTag("f" + binding.pager.adapter!!.getItemId(binding.pager.currentItem))

    /** A tap on the grid's preview at position, then the pager once its page is shown. */
    private fun openPreview(grid: FilterPreviewListFragment, position: Int): FilterPreviewDetailFragment {
        // layOut makes the holder at position exist before the click. The wait ends only when the
        // detail screen shows a preview page that has a view.
        grid.binding.recyclerView.layOut().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitFor { ((screen as? FilterPreviewDetailFragment)?.page() as? ItemPreviewDetailFragment)?.view != null }
        return screen as FilterPreviewDetailFragment
    }

    @Test
    fun homeShowsItsTabsAndTheTitleFollowsTheChosenTab() {
        val home = home()
        waitFor { home.tab() is LibraryFragment }
        assertEquals(context.getString(R.string.nav_home_title), home.binding.titleText.text.toString())
        // Two menu entries, home and filters, which the two icons below switch between.
        assertEquals(2, home.binding.bottomNav.menu.size())
        assertTrue(home.binding.navHomeIcon.isSelected)

        home.binding.navFilterIcon.performClick()
        waitFor { home.tab() is FiltersFragment }
        assertEquals(context.getString(R.string.nav_filter_title), home.binding.titleText.text.toString())
        assertTrue(home.binding.navFilterIcon.isSelected)
        assertFalse(home.binding.navHomeIcon.isSelected)

        home.binding.navHomeIcon.performClick()
        waitFor { home.tab() is LibraryFragment }
        assertEquals(context.getString(R.string.nav_home_title), home.binding.titleText.text.toString())
    }

    @Test
    fun categoriesAreTabsAndEachTabListsItsCategorysPreviews() {
        val filters = filters()
        val tabs = filters.binding.tabs
        // Tabs follow Category.entries order, so a tab's index is its category's ordinal; the tab
        // selections below rely on this.
        assertEquals(Category.entries.map { context.getString(it.title) }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The first tab lists the mixed trending order, not a single category's file.
        assertEquals(trending, filters.grid().previews())
        tabs.getTabAt(Category.COUNTRY.ordinal)!!.select()
        waitFor { filters.binding.pager.currentItem == Category.COUNTRY.ordinal }
        assertEquals(catalogue("country"), filters.grid().previews())
        // Selecting a tab also sets the filters view model's category.
        assertEquals(Category.COUNTRY, filters.viewModel.category)
    }

    private fun FilterPreviewListFragment.previews(): List<String> {
        val adapter = binding.recyclerView.adapter as previews.FilterPreviewAdapter
        return adapter.currentList.map { it.filterId }
    }

    @Test
    fun aTappedPreviewOpensThePagerThereAndSwipingShowsTheNext() {
        val filters = filters()
        filters.binding.tabs.getTabAt(Category.ANIMAL.ordinal)!!.select()
        waitFor { filters.binding.pager.currentItem == Category.ANIMAL.ordinal }
        val detail = openPreview(filters.grid(), 0)

        assertEquals(Category.ANIMAL, detail.viewModel.category)
        // The pager opens on the tapped grid position, here the first preview of the animal file.
        assertEquals(catalogue("animal")[0], (detail.page() as ItemPreviewDetailFragment).args.filterId)
        val item = detail.page() as ItemPreviewDetailFragment
        waitFor { item.binding.nameView.text.isNotEmpty() }
        assertEquals("Guess the animal", item.binding.nameView.text.toString())

        // Setting currentItem acts as a swipe; the next page holds the category's next preview.
        detail.binding.pager.currentItem = 1
        waitFor { (detail.page() as? ItemPreviewDetailFragment)?.view != null }
        assertEquals(catalogue("animal")[1], (detail.page() as ItemPreviewDetailFragment).args.filterId)
    }

    @Test
    fun withNativeAdsOnThePagerHasAdPagesAndOpensOnTheTappedPreview() {
        val filters = filters()
        // Native list ads are enabled before the tap, so the pager built after it includes
        // non-preview pages.
        AdManager.getInstance(context).config = AdsConfig(placements = mapOf("native_list" to PlacementConfig(enabled = true)))
        val detail = openPreview(filters.grid(), 5)

        // Grid position 5 opens on pager page 6 because one non-preview page, page 2 as checked
        // below, comes before it and shifts every later preview by one.
        assertEquals(6, detail.binding.pager.currentItem)
        assertEquals(trending[5], (detail.page() as ItemPreviewDetailFragment).args.filterId)
        // The try and action bar shows on a preview page and is hidden on an EmptyPreviewFragment
        // page.
        assertTrue(detail.binding.filterActions.visibility == View.VISIBLE)

        detail.binding.pager.currentItem = 2
        waitFor { detail.page() is EmptyPreviewFragment }
        assertFalse(detail.binding.filterActions.visibility == View.VISIBLE)
    }

    @Test
    fun tryNowGoesOnWithTheFilterOnlyOnceCameraAndMicrophoneMayBeUsed() {
        val filters = filters()
        val detail = openPreview(filters.grid(), 1)
        val item = detail.page() as ItemPreviewDetailFragment
        waitFor { item.binding.playButton.visibility == View.VISIBLE }

        // With no permissions granted, the tap asks for camera and microphone together and the
        // screen stays on the detail.
        item.binding.playButton.performClick()
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(R.id.filterPreviewDetailFragment, nav.currentDestination?.id)

        // Once both permissions are granted, the same button goes on to the guideline with the
        // filter's id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        item.binding.playButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.guidelineFragment }
        // Grid position 1 on the first tab is trending[1].
        assertEquals(trending[1], nav.currentBackStackEntry!!.arguments!!.getString("filterId"))
    }

    @Test
    fun backFromTheCameraReturnsToThePreviewWhoseTryNowStillOpensTheCamera() {
        // Permissions are granted first, so the first tap on Try now goes straight on to the
        // guideline.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val detail = openPreview(filters().grid(), 1)
        (detail.page() as ItemPreviewDetailFragment).binding.playButton.performClick()
        waitFor { (screen as? GuidelineFragment)?.view != null }
        val guide = screen as GuidelineFragment
        // Jumping to the last guideline page turns the title into the start label, and tapping
        // that label opens the camera.
        guide.binding.pager.currentItem = Guideline.entries.lastIndex
        waitFor { guide.binding.title.text.toString() == context.getString(R.string.guide_start) }
        guide.binding.title.performClick()
        waitFor { nav.currentDestination?.id == R.id.cameraPreviewFragment }

        // Back from the camera pops to the detail, whose page view is rebuilt. A second tap must
        // reach the camera again, so the rebuilt page's button still navigates.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { ((screen as? FilterPreviewDetailFragment)?.page() as? ItemPreviewDetailFragment)?.view != null }
        ((screen as FilterPreviewDetailFragment).page() as ItemPreviewDetailFragment).binding.playButton.performClick()
        waitFor { nav.currentDestination?.id == R.id.cameraPreviewFragment }
    }
}
