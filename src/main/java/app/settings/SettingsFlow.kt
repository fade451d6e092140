package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One stored setting read from the settings' preferences, kind picking which: 1 whether the camera
 * still shows its "tap for the next question" hint (until a quiz recording is saved).
 */
class SettingsFlow(private val data: Flow<Preferences>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        data.collect { collector.emit(it[SHOW_CAMERA_HINT] ?: true) }
    }

    companion object {
        val SHOW_CAMERA_HINT = booleanPreferencesKey("show_camera_hint")
    }
}
