package util

import android.content.Context
import android.content.SharedPreferences
import prefs.PrefsHolder

/** The app's own preferences, for code that has a context at hand. */
object PrefsUtils {
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = PrefsHolder(context).sharedPreferences
}
