package app.ads2

import android.content.Context
import androidx.media3.database.DefaultDatabaseProvider as DatabaseProvider
import app.io.DatabaseHelper

internal object DatabaseProviderRef : (Context) -> DatabaseProvider {
  /**
   * Each call creates a new DatabaseHelper and DatabaseProvider; nothing is cached here.
   */
  override fun invoke(context: Context): DatabaseProvider = DatabaseProvider(DatabaseHelper(context, "chartboost_exoplayer.db", null, 1))
}
