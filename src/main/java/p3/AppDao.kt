package p3

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.veltelix.pirates.guess.filter.domain.model.MyVideo
import kotlinx.coroutines.flow.Flow

/** The saved videos (MyVideo rows) of the library. */
@Dao
interface AppDao {
    /** Every saved video, newest first; emits again on each change. */
    @Query("SELECT * FROM my_video ORDER BY date DESC")
    fun getAllVideo(): Flow<List<MyVideo>>

    @Query("SELECT * FROM my_video WHERE id = :id")
    suspend fun getById(id: Int): MyVideo?

    @Insert
    suspend fun insert(video: MyVideo): Long

    @Delete
    suspend fun delete(video: MyVideo)
}
