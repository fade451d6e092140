package videolibrary

import androidx.room.Room
import com.veltelix.pirates.guess.filter.data.local.room.AppDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

/**
 * type picks the behavior. 0 compares two lists item by item, 1 builds the Room database, and
 * any other value returns the DAO from the scope.
 */
internal class DatabaseDefinitions(private val type: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any {
        when (type) {
            0-> {
                // Two lists count as equal when they hold the same videos in the same order.
                return (first as List<*>) == (second as List<*>)
            }
            1-> {
                val application = (first as Scope).androidApplication()
                return Room.databaseBuilder(
                    application,
                    AppDatabase::class.java,
                    "guess_filter_db"
                ).build()
            }
            else -> {
                return (first as Scope).get<AppDatabase>()
                    .getDao()
            }
        }
    }
}
