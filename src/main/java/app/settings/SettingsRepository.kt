package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

private val Context.settingsStore by preferencesDataStore(name = "settings")

/** The app's settings, kept in a preferences DataStore. */
class SettingsRepository(context: Context) {
    val dataStore: DataStore<Preferences> = context.settingsStore

    /** Drops the camera's hint once a quiz recording is saved (SettingsFlow kind 1). */
    suspend fun remove() {
        dataStore.edit { it[SettingsFlow.SHOW_CAMERA_HINT] = false }
    }
}
