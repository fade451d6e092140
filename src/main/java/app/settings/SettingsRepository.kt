package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.settingsStore by preferencesDataStore(name = "settings")

/** The app's settings, kept in a preferences DataStore. */
class SettingsRepository(context: Context) {
    val dataStore: DataStore<Preferences> = context.settingsStore
}
