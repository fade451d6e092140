/*
 * Finds one filter's content by id for each filter type. Every loader passes its type's storage
 * key to loadContent, which reads the JSON list, parses it with Moshi and picks the first entry
 * whose id matches. Each call reads and parses the whole list again, and nothing is kept between
 * calls.
 */
package app.camera.filter

import app.util2.FilterPreviewLoader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizAnimalFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizAnimeFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizCountryFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizPasscodePhraseFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.QuizPasscodeWordFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomCharacterFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomGuessFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomHalfFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomPairFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.RandomQuestionFilter
import com.veltelix.pirates.guess.filter.domain.model.filter.type.ThisOrThatFilter

/**
 * The content of one filter: the list of its type's content stored under key (a stored copy
 * first, then the bundled asset, as for the catalogue), and in it the entry of filterId; null when
 * there is none.
 */
private inline fun <reified T : Any> loadContent(key: String, filterId: String, id: (T) -> String): T? {
    // The raw JSON is read only when the stored read returns an empty string.
    val json = FilterPreviewLoader.readStoredJson(key).ifEmpty { FilterPreviewLoader.readRawJson(key) }
    // When neither source had anything, no parsing is tried and the caller gets null.
    if (json.isEmpty()) return null
    // The reified T lets the List<T> type be built at runtime, so Moshi gets an element adapter
    // for the real class. For example, loadAnimalFilter builds List<QuizAnimalFilter>.
    val type = Types.newParameterizedType(List::class.java, T::class.java)
    // KotlinJsonAdapterFactory lets Moshi build the Kotlin model classes by reflection; a new
    // Moshi is built on every call.
    val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<T>>(type)
    // A JSON null makes fromJson return null, and the caller then gets null. If two entries share
    // an id, the first one in the list wins. Malformed JSON throws from fromJson and is not caught
    // here.
    return adapter.fromJson(json)?.firstOrNull { id(it) == filterId }
}

/**
 * For example, loadAnimalFilter("a1") reads "data_quiz_animal" and returns the QuizAnimalFilter
 * whose id is "a1", or null when there is none.
 */
fun loadAnimalFilter(filterId: String) = loadContent<QuizAnimalFilter>("data_quiz_animal", filterId) { it.id }

fun loadAnimeFilter(filterId: String) = loadContent<QuizAnimeFilter>("data_quiz_anime", filterId) { it.id }

fun loadCountryFilter(filterId: String) = loadContent<QuizCountryFilter>("data_quiz_country", filterId) { it.id }

fun loadPasscodePhraseFilter(filterId: String) =
    loadContent<QuizPasscodePhraseFilter>("data_quiz_passcode_phrase", filterId) { it.id }

fun loadPasscodeWordFilter(filterId: String) =
    loadContent<QuizPasscodeWordFilter>("data_quiz_passcode_word", filterId) { it.id }

fun loadQuestionFilter(filterId: String) = loadContent<RandomQuestionFilter>("data_random_question", filterId) { it.id }

fun loadGuessFilter(filterId: String) = loadContent<RandomGuessFilter>("data_random_guess", filterId) { it.id }

fun loadCharacterFilter(filterId: String) = loadContent<RandomCharacterFilter>("data_random_character", filterId) { it.id }

fun loadHalfFilter(filterId: String) = loadContent<RandomHalfFilter>("data_random_half", filterId) { it.id }

fun loadPairFilter(filterId: String) = loadContent<RandomPairFilter>("data_random_pair", filterId) { it.id }

fun loadThisOrThatFilter(filterId: String) = loadContent<ThisOrThatFilter>("data_this_or_that", filterId) { it.id }
