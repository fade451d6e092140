package app.filter.list

import app.filter.provider.FilterProvider
import app.json.ParameterizedTypes
import app.json.ParserBuilder
import app.json.support.ReflectiveFactory
import app.util2.FilterPreviewLoader
import app.util2.ParserFactory
import com.veltelix.pirates.guess.filter.MainApplication
import com.veltelix.pirates.guess.filter.R
import com.veltelix.pirates.guess.filter.domain.model.Category
import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound

/**
 * Supplies filters and sounds from JSON configs and from the preview loaders. Categories always
 * come in the order animal, anime, country, predict, passcode.
 */
class FilterSource : FilterProvider {

    /**
     * Parses the five per-category JSON lists and joins them in category order. A category with no
     * usable JSON adds nothing to the result.
     */
    override fun getFilterLists(): ArrayList<Filter> {

        // A non-empty copy in the files directory overrides the bundled asset. An empty file
        // string falls back to the asset.
        val filterAnimalString = FilterPreviewLoader.filesDirJson("filter_animal")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readAssetJson("filter_animal")

        // When both sources are empty the category is skipped without parsing, and a null parse
        // result also becomes an empty list.
        val filterAnimals = if (filterAnimalString.isNotEmpty()) {
            val builder = ParserBuilder(0)
            (ParserFactory.create(builder, builder)
                .adapter<List<Filter>>(ParameterizedTypes.newParameterizedType(List::class.java, Filter::class.java), ReflectiveFactory.EMPTY_ANNOTATIONS, null)
                .fromJson(filterAnimalString)
                ?: emptyList())
        } else {
            emptyList()
        }

        val filterAnimeString = FilterPreviewLoader.filesDirJson("filter_anime")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readAssetJson("filter_anime")

        val filterAnimes = if (filterAnimeString.isNotEmpty()) {
            val builder = ParserBuilder(0)
            (ParserFactory.create(builder, builder)
                .adapter<List<Filter>>(ParameterizedTypes.newParameterizedType(List::class.java, Filter::class.java), ReflectiveFactory.EMPTY_ANNOTATIONS, null)
                .fromJson(filterAnimeString)
                ?: emptyList())
        } else {
            emptyList()
        }

        val filterCountryString = FilterPreviewLoader.filesDirJson("filter_country")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readAssetJson("filter_country")

        val filterCountries = if (filterCountryString.isNotEmpty()) {
            val builder = ParserBuilder(0)
            (ParserFactory.create(builder, builder)
                .adapter<List<Filter>>(ParameterizedTypes.newParameterizedType(List::class.java, Filter::class.java), ReflectiveFactory.EMPTY_ANNOTATIONS, null)
                .fromJson(filterCountryString)
                ?: emptyList())
        } else {
            emptyList()
        }

        val filterPredictString = FilterPreviewLoader.filesDirJson("filter_predict")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readAssetJson("filter_predict")

        val filterPredicts = if (filterPredictString.isNotEmpty()) {
            val builder = ParserBuilder(0)
            (ParserFactory.create(builder, builder)
                .adapter<List<Filter>>(ParameterizedTypes.newParameterizedType(List::class.java, Filter::class.java), ReflectiveFactory.EMPTY_ANNOTATIONS, null)
                .fromJson(filterPredictString)
                ?: emptyList())
        } else {
            emptyList()
        }

        val filterPasscodeString = FilterPreviewLoader.filesDirJson("filter_passcode")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readAssetJson("filter_passcode")

        val filterPasscodes = if (filterPasscodeString.isNotEmpty()) {
            val builder = ParserBuilder(0)
            (ParserFactory.create(builder, builder)
                .adapter<List<Filter>>(ParameterizedTypes.newParameterizedType(List::class.java, Filter::class.java), ReflectiveFactory.EMPTY_ANNOTATIONS, null)
                .fromJson(filterPasscodeString)
                ?: emptyList())
        } else {
            emptyList()
        }

        // Concatenation order sets the result order, so animal entries always precede anime
        // entries, and so on.
        return ArrayList(filterAnimals + filterAnimes + filterCountries + filterPredicts+filterPasscodes)
    }

    /**
     * Same category order as getFilterLists, but the entries come from the preview loaders instead
     * of JSON.
     */
    override fun getDefaultFilters(): ArrayList<Filter> {
        val filterAnimals = FilterPreviewLoader.loadAnimalPreviews()

        val filterAnimes = FilterPreviewLoader.loadAnimePreviews()

        val filterCountries = FilterPreviewLoader.loadCountryPreviews()

        val filterPredicts = FilterPreviewLoader.loadPredictPreviews()

        val filterPasscodes = FilterPreviewLoader.loadPasscodePreviews()


        return ArrayList(filterAnimals + filterAnimes + filterCountries + filterPredicts+filterPasscodes)
    }

    override fun getSoundFilters(): List<Sound> {
        val context = MainApplication.instance
        // Same lookup as the filter lists: a non-empty file in the files directory wins over the
        // asset.
        val config = FilterPreviewLoader.filesDirJson("filter_sound")
            .takeIf { it.isNotEmpty() }
            ?: FilterPreviewLoader.readAssetJson("filter_sound")

        val sounds: List<Sound> = if (config.isNotEmpty()) {
            val type = ParameterizedTypes.newParameterizedType(List::class.java, Sound::class.java)
            val builder = ParserBuilder(0)
            val adapter = ParserFactory.create(builder, builder).adapter<List<Sound>>(type, ReflectiveFactory.EMPTY_ANNOTATIONS, null)
            adapter.fromJson(config).orEmpty()
        } else {
            emptyList()
        }

        // toMutableList copies the parsed list, so the insert below never touches the adapter's
        // own list.
        return sounds.toMutableList().apply {
            // The "none" sound is always at index 0. The result has at least one entry even when
            // no config exists, e.g. 3 parsed sounds give 4 entries.
            add(0, Sound(name = context.getString(R.string.text_none)))
        }.toList()
    }

    override fun getFiltersByCategory(category: Category):List<Filter>{
        return when (category) {
            Category.TRENDING -> {
                val filterAnimals = FilterPreviewLoader.loadAnimalPreviews()

                val filterAnimes = FilterPreviewLoader.loadAnimePreviews()

                val filterCountries = FilterPreviewLoader.loadCountryPreviews()

                val filterPredicts = FilterPreviewLoader.loadPredictPreviews()

                val filterPasscodes = FilterPreviewLoader.loadPasscodePreviews()

                // For TRENDING, the first filter of each category leads, in category order. Empty
                // categories are skipped.
                val imageCategory = mutableListOf<Filter>()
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

                // Every filter after the first of each category follows, grouped by category in
                // the same order.
                val overflow = mutableListOf<Filter>()
                overflow.addAll(filterAnimals.drop(1))
                overflow.addAll(filterAnimes.drop(1))
                overflow.addAll(filterCountries.drop(1))
                overflow.addAll(filterPredicts.drop(1))
                overflow.addAll(filterPasscodes.drop(1))

                // Each filter appears exactly once. For example, animals [A1, A2], anime [B1] and
                // three empty categories give [A1, B1, A2].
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
