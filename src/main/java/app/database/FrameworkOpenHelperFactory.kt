/*
 * Wraps the framework SQLite helper factory so every helper it creates uses the no-backup
 * directory and allows data loss on recovery. A null or empty database name fails with
 * IllegalArgumentException.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class FrameworkOpenHelperFactory(
    val context: Context,
) : SupportSQLiteOpenHelper.Factory {
    /**
     * Keeps the caller's callback but uses this factory's context in place of the caller's.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(
            context,
            configuration.name.orEmpty().ifEmpty {
                throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
            },
            configuration.callback,
            true,
            true,
        ))
}
