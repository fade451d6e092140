package app.filter.list

import app.filter.provider.FilterProvider
import data.SoundRepository

/** The sound list of the filter catalogue. */
class SoundFilterSource(private val provider: FilterProvider) : SoundRepository {
    override fun getSounds() = provider.getSoundFilters()
}
