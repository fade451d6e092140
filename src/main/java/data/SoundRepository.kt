package data

import com.veltelix.pirates.guess.filter.domain.model.filter.Sound

/** The sounds a recording can be given, "none" first. */
interface SoundRepository {
    fun getSounds(): List<Sound>
}
