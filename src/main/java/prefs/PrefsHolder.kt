package prefs

import android.content.Context
import android.content.SharedPreferences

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
}
