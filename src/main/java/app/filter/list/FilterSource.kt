/*
 * Builds the filter catalog from five categories: animal, anime, country, predict and passcode.
 * For the full filter list and the sound list, each source's JSON comes from FilterPreviewLoader's
 * stored copy when that copy is non-empty, otherwise from the raw resource, and is then parsed
 * with a reflective Moshi adapter. Preview lists come straight from FilterPreviewLoader's
 * per-category loaders. Every combined result joins the categories in that same order.
 */
package app.filter.list

import app.filter.provider.FilterProvider
import app.util2.FilterPreviewLoader
import com.veltelix.pirates.guess.filter.MainApplication
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.FilterPreview
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Holds no state, so every call reads and parses its sources again and reflects the stored JSON as
 * it is at call time.
 */
class FilterSource : FilterProvider {

    /**
     * Returns all filters from the five JSON sources in category order. A category with no usable
     * JSON adds nothing and does not empty the other categories.
     */
    override fun getFilterLists(): ArrayList<Filter> {

        // A non-empty stored string wins, and only an empty one falls back to the raw resource. If
        // both are empty, the category stays empty.
        val filterAnimalString = FilterPreviewLoader.readStoredJson("filter_animal")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readRawJson("filter_animal")

        // KotlinJsonAdapterFactory lets Moshi build Filter through Kotlin reflection, honoring
        // constructor defaults and nullability. A JSON null literal makes fromJson return null,
        // which becomes an empty list, while malformed JSON throws out of this method.
        val filterAnimals = if (filterAnimalString.isNotEmpty()) {
            val builder = Moshi.Builder().add(KotlinJsonAdapterFactory())
            (builder.build()
                .adapter<List<Filter>>(Types.newParameterizedType(List::class.java, Filter::class.java), Util.NO_ANNOTATIONS, null)
                .fromJson(filterAnimalString)
                ?: emptyList())
        } else {
            emptyList()
        }

        // The anime, country, predict and passcode blocks repeat the animal lookup and parse, with
        // only the resource key changed.
        val filterAnimeString = FilterPreviewLoader.readStoredJson("filter_anime")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readRawJson("filter_anime")

        val filterAnimes = if (filterAnimeString.isNotEmpty()) {
            val builder = Moshi.Builder().add(KotlinJsonAdapterFactory())
            (builder.build()
                .adapter<List<Filter>>(Types.newParameterizedType(List::class.java, Filter::class.java), Util.NO_ANNOTATIONS, null)
                .fromJson(filterAnimeString)
                ?: emptyList())
        } else {
            emptyList()
        }

        val filterCountryString = FilterPreviewLoader.readStoredJson("filter_country")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readRawJson("filter_country")

        val filterCountries = if (filterCountryString.isNotEmpty()) {
            val builder = Moshi.Builder().add(KotlinJsonAdapterFactory())
            (builder.build()
                .adapter<List<Filter>>(Types.newParameterizedType(List::class.java, Filter::class.java), Util.NO_ANNOTATIONS, null)
                .fromJson(filterCountryString)
                ?: emptyList())
        } else {
            emptyList()
        }

        val filterPredictString = FilterPreviewLoader.readStoredJson("filter_predict")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readRawJson("filter_predict")

        val filterPredicts = if (filterPredictString.isNotEmpty()) {
            val builder = Moshi.Builder().add(KotlinJsonAdapterFactory())
            (builder.build()
                .adapter<List<Filter>>(Types.newParameterizedType(List::class.java, Filter::class.java), Util.NO_ANNOTATIONS, null)
                .fromJson(filterPredictString)
                ?: emptyList())
        } else {
            emptyList()
        }

        val filterPasscodeString = FilterPreviewLoader.readStoredJson("filter_passcode")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readRawJson("filter_passcode")

        val filterPasscodes = if (filterPasscodeString.isNotEmpty()) {
            val builder = Moshi.Builder().add(KotlinJsonAdapterFactory())
            (builder.build()
                .adapter<List<Filter>>(Types.newParameterizedType(List::class.java, Filter::class.java), Util.NO_ANNOTATIONS, null)
                .fromJson(filterPasscodeString)
                ?: emptyList())
        } else {
            emptyList()
        }

        // The order of concatenation fixes the result order: all animals, then anime, country,
        // predict and passcode. The ArrayList copy gives the caller its own mutable list.
        return ArrayList(filterAnimals + filterAnimes + filterCountries + filterPredicts+filterPasscodes)
    }

    /**
     * Uses the same category order as getFilterLists, but takes preview entries from the loaders
     * instead of parsing JSON here.
     */
    override fun getDefaultFilters(): ArrayList<FilterPreview> {
        val filterAnimals = FilterPreviewLoader.loadAnimalPreviews()

        val filterAnimes = FilterPreviewLoader.loadAnimePreviews()

        val filterCountries = FilterPreviewLoader.loadCountryPreviews()

        val filterPredicts = FilterPreviewLoader.loadPredictPreviews()

        val filterPasscodes = FilterPreviewLoader.loadPasscodePreviews()


        return ArrayList(filterAnimals + filterAnimes + filterCountries + filterPredicts+filterPasscodes)
    }

    /**
     * Always puts a none entry first, even when no sound JSON is available, so the returned list
     * is never empty.
     */
    override fun getSoundFilters(): List<Sound> {
        // The application context is needed only to resolve the localized label for the none
        // entry.
        val context = MainApplication.instance
        val config = FilterPreviewLoader.readStoredJson("filter_sound")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readRawJson("filter_sound")

        val sounds: List<Sound> = if (config.isNotEmpty()) {
            val type = Types.newParameterizedType(List::class.java, Sound::class.java)
            val builder = Moshi.Builder().add(KotlinJsonAdapterFactory())
            val adapter = builder.build().adapter<List<Sound>>(type, Util.NO_ANNOTATIONS, null)
            // orEmpty turns a JSON null into an empty list.
            adapter.fromJson(config).orEmpty()
        } else {
            emptyList()
        }

        // Inserting at index 0 shifts the parsed sounds down by one, so parsed [S1, S2] becomes
        // [none, S1, S2]. toList then hands back a read-only copy.
        return sounds.toMutableList().apply {
            add(0, Sound(name = context.getString(R.string.text_none)))
        }.toList()
    }

    /**
     * Only TRENDING mixes categories. Every other category returns its loader's list unchanged.
     */
    override fun getFiltersByCategory(category: Category):List<FilterPreview>{
        return when (category) {
            Category.TRENDING -> {
                val filterAnimals = FilterPreviewLoader.loadAnimalPreviews()

                val filterAnimes = FilterPreviewLoader.loadAnimePreviews()

                val filterCountries = FilterPreviewLoader.loadCountryPreviews()

                val filterPredicts = FilterPreviewLoader.loadPredictPreviews()

                val filterPasscodes = FilterPreviewLoader.loadPasscodePreviews()

                // The first entry of each non-empty category goes to the top, so each category
                // that has previews is shown there.
                val imageCategory = mutableListOf<FilterPreview>()
                if (filterAnimals.isNotEmpty()) {
                    imageCategory.add(filterAnimals.first())
                }

                if (filterAnimes.isNotEmpty()) {
                    imageCategory.add(filterAnimes.first())
                }

                if (filterCountries.isNotEmpty()) {
                    imageCategory.add(filterCountries.first())
                }

                if (filterPredicts.isNotEmpty()) {
                    imageCategory.add(filterPredicts.first())
                }
                if (filterPasscodes.isNotEmpty()) {
                    imageCategory.add(filterPasscodes.first())
                }

                // The remaining entries follow, grouped by category. For example, animals [A1,
                // A2], anime [B1], an empty country list, predict [P1, P2] and an empty passcode
                // list give [A1, B1, P1, A2, P2].
                val overflow = mutableListOf<FilterPreview>()
                overflow.addAll(filterAnimals.drop(1))
                overflow.addAll(filterAnimes.drop(1))
                overflow.addAll(filterCountries.drop(1))
                overflow.addAll(filterPredicts.drop(1))
                overflow.addAll(filterPasscodes.drop(1))

                imageCategory + overflow


            }

            Category.ANIMAL -> {
                val filterAnimals = FilterPreviewLoader.loadAnimalPreviews()

                filterAnimals
            }

            Category.ANIME -> {
                val filterAnimes = FilterPreviewLoader.loadAnimePreviews()

                filterAnimes
            }

            Category.COUNTRY -> {
                val filterCountries = FilterPreviewLoader.loadCountryPreviews()

                filterCountries
            }

            Category.PREDICT -> {
                val filterPredicts = FilterPreviewLoader.loadPredictPreviews()

                filterPredicts
            }
            Category.PASSCODE -> {
                val filterPasscodes = FilterPreviewLoader.loadPasscodePreviews()
                filterPasscodes
            }

        }
    }
}
