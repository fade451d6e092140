/*
 * Checks, under Robolectric, the data layer as the Koin global container gives it: the filter
 * catalogue, the preview and sound repositories, the country detail view model's flow, and the
 * saved-video DAO with its repository. Every object is looked up through GlobalContext, which must
 * already be started when a test runs. The container is stopped after each test, so later lookups
 * do not reuse its instances. The catalogue test writes its JSON copies only after taking the
 * bundled list, because the second read must see them.
 */
package com.veltelix.pirates.guess.filter.data

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.filter.detail.FilterPreviewDetailViewModel
import app.filter.provider.FilterProvider
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType
import data.FilterRepository
import data.SoundRepository
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import p3.AppDao
import repository.VideoRepository

/** The catalogue, the repositories and the saved videos as the app's Koin modules give them. */
@RunWith(RobolectricTestRunner::class)
class DataTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads whatever container is global at that moment instead of one
     * captured when the test object is built.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun stopDependencies() {
        stopKoin()
    }

    /**
     * Writes "<key>.json" into the app's files directory; the catalogue test below shows that the
     * provider prefers such a copy over the bundled asset of the same key.
     */
    private fun store(key: String, json: String) = File(context.filesDir, "$key.json").writeText(json)

    @Test
    fun catalogueJoinsTheCategoriesInOrderAndStoredCopiesOverrideTheAssets() {
        val source = koin.get<FilterProvider>()
        // The list before any stored copies: 15 entries, whose ids begin with their category name
        // before the first underscore.
        val bundled = source.getFilterLists()
        assertEquals(
            listOf("animal", "animal", "anime", "anime", "country", "country", "predict", "predict", "predict",
                "predict", "predict", "predict", "passcode", "passcode", "passcode"),
            bundled.map { it.id.substringBefore('_') },
        )
        // every overlay type the camera handles is in the catalogue once
        assertEquals((FilterType.entries - FilterType.UNKNOWN).toSet(), bundled.map { it.type }.toSet())

        store("filter_anime", """[{"filter_id":"stored_anime","name":"Stored","type":"QUIZ_ANIME"}]""")
        store("filter_country", "null") // no usable list: the category adds nothing
        store("filter_passcode", "") // an empty copy falls back to the asset
        val ids = source.getFilterLists().map { it.id }
        // Animal keeps its two ids and anime's two are replaced by the one stored entry. Country's
        // "null" copy adds none, so predict_guess comes fourth.
        assertEquals(listOf("animal_quiz", "animal_question", "stored_anime", "predict_guess"), ids.take(4))
        assertEquals(bundled.takeLast(3).map { it.id }, ids.takeLast(3))
        // 15 bundled entries, minus anime's 2 and country's 2, plus 1 stored entry, gives 12.
        assertEquals(bundled.size - 4 + 1, ids.size)
    }

    @Test
    fun repositoriesGiveThePreviewsByCategoryAndTheSounds() {
        val previews = koin.get<FilterRepository>()
        assertEquals(listOf("animal_quiz", "animal_question"),
            previews.getFiltersByCategory(Category.ANIMAL).map { it.filterId })
        // trending: the first preview of each category, then the others in category order
        assertEquals(
            listOf("animal_quiz", "anime_quiz", "country_quiz", "predict_guess", "passcode_keypad",
                "animal_question", "anime_character", "country_half", "predict_pair", "passcode_phrase"),
            previews.getFiltersByCategory(Category.TRENDING).map { it.filterId },
        )
        assertEquals(listOf("None", "Drum", "Bell"), koin.get<SoundRepository>().getSounds().map { it.name })
        // Only the first sound, "None", is checked for an empty url.
        assertEquals("", koin.get<SoundRepository>().getSounds().first().url)

        // The "category" entry of the saved state picks which category the pager's flow lists.
        val pager = koin.get<FilterPreviewDetailViewModel> {
            parametersOf(SavedStateHandle(mapOf("category" to Category.COUNTRY)))
        }
        var shown = emptyList<FilterPreview>()
        // Dispatchers.Main runs on the Robolectric main looper, so this collector only receives
        // values when that looper is idled.
        val screen = CoroutineScope(Dispatchers.Main).launch { pager.filtersFlow.collect { shown = it } }
        // the load runs on the IO dispatcher and comes back to the main looper
        val end = System.currentTimeMillis() + 5_000
        // Idles the looper until a non-empty list arrives or 5 seconds pass; on timeout shown
        // stays empty and the assertion below fails instead of hanging.
        while (shown.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        // Stops the collector so it does not outlive the test.
        screen.cancel()
        assertEquals(listOf("country_quiz", "country_half"), shown.map { it.filterId })
    }

    @Test
    fun savedVideosAreInsertedListedNewestFirstFoundByIdAndDeleted() = runBlocking {
        val dao = koin.get<AppDao>()
        val old = MyVideo(path = "/videos/old.mp4", date = Date(1_000))
        val new = MyVideo(path = "/videos/new.mp4", date = Date(2_000))
        // insert returns the new row id as a Long, narrowed here to the Int id that MyVideo's copy
        // takes.
        val oldId = dao.insert(old).toInt()
        val newId = dao.insert(new).toInt()
        // The date of 2000 ms sorts ahead of 1000 ms; first() takes only the flow's first
        // emission.
        assertEquals(listOf(new.copy(id = newId), old.copy(id = oldId)), dao.getAllVideo().first())

        val videos = koin.get<VideoRepository>()
        assertEquals(old.copy(id = oldId), videos.getById(oldId))
        // The object passed to delete carries the inserted id.
        videos.delete(old.copy(id = oldId))
        // After the delete, a lookup by the old id gives null.
        assertNull(videos.getById(oldId))
        assertEquals(listOf(new.copy(id = newId)), dao.getAllVideo().first())
    }
}
