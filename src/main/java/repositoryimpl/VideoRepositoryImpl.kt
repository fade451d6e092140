/*
 * Passes each call straight to the Room DAO unchanged.
 */
package repositoryimpl

import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import p3.AppDao
import repository.VideoRepository

/** The saved videos kept in Room. */
class VideoRepositoryImpl(val videoDao: AppDao) : VideoRepository {
    /**
     * Null when no row has this id.
     */
    override suspend fun getById(id: Int): MyVideo? = videoDao.getById(id)

    override suspend fun delete(video: MyVideo) = videoDao.delete(video)
}
