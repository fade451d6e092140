package app.settings

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import app.camera.filter.SelectionMapper
import com.veltelix.pirates.guess.filter.domain.model.AppLanguage
import com.veltelix.pirates.guess.filter.domain.model.LanguageSettingItem
import com.veltelix.pirates.guess.filter.presentation.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import prefs.PrefsHolder
import java.util.Locale

/**
 * The language settings' state: the languages with the chosen one marked. A choice is kept as
 * pref_language_code, which MainActivity applies when it starts.
 */
class SettingsViewModel(private val prefs: PrefsHolder, private val context: Context) : ViewModel() {
    private val selected = MutableStateFlow(
        languageOf(prefs.sharedPreferences.getString("pref_language_code", null) ?: Locale.getDefault().language)
            ?: AppLanguage.ENGLISH
    )

    val selectedLanguage: StateFlow<AppLanguage> = selected

    @Suppress("UNCHECKED_CAST")
    val languages: Flow<List<LanguageSettingItem>> = combine(
        selected, flowOf(AppLanguage.entries),
        SelectionMapper(3, null, 2) as suspend (AppLanguage, List<AppLanguage>) -> List<LanguageSettingItem>
    )

    fun updateSelection(exCode: String) {
        val language = languageOf(exCode) ?: return
        prefs.sharedPreferences.edit().putString("pref_language_code", exCode).apply()
        selected.value = language
    }

    /** Starts the app again in a new task when the chosen language is not the one it runs in. */
    fun restart() {
        if (Locale(selected.value.exCode).language == Locale.getDefault().language) return
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    private fun languageOf(code: String) = AppLanguage.entries.firstOrNull { Locale(it.exCode).language == Locale(code).language }
}
