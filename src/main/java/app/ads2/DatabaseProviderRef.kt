package app.ads2

import android.content.Context
import androidx.media3.database.DefaultDatabaseProvider
import app.io.DatabaseHelper

internal object DatabaseProviderRef : (Context) -> DefaultDatabaseProvider {
  /**
   * Each call creates a new DatabaseHelper and DefaultDatabaseProvider; nothing is cached here.
   */
  override fun invoke(context: Context): DefaultDatabaseProvider = DefaultDatabaseProvider(DatabaseHelper(context, "chartboost_exoplayer.db", null, 1))
}
