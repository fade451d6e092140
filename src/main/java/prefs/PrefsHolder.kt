package prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.LocaleList
import java.util.Locale

/** The app's own preferences file; pref_language_code holds the chosen language. */
class PrefsHolder(context: Context) {
    val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    }

    val sharedPreferences: SharedPreferences
        get() = preferences.value

    /** Whether the guideline was gone through; "Try now" then opens the camera at once. */
    val isGuidelineShown: Boolean
        get() = sharedPreferences.getBoolean("guideline_shown", false)

    /** Records that the guideline was gone through. */
    fun updatePreferences() = sharedPreferences.edit().putBoolean("guideline_shown", true).apply()

    /** Makes a language code the process's language list, as MainActivity does when it starts. */
    fun applyLanguage(code: String) = LocaleList.setDefault(LocaleList(Locale(code)))
}
