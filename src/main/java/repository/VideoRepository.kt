package repository

import com.veltelix.pirates.guess.filter.domain.model.MyVideo

/** The saved videos as the library screens use them. */
interface VideoRepository {
    suspend fun getById(id: Int): MyVideo?

    suspend fun delete(video: MyVideo)
}
