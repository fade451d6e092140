package app.adconfig

import android.content.Context

/** The ads placement settings, read from remote config. */
class AdManager(context: Context) {
    private val appContext = context.applicationContext

    companion object {
        @JvmStatic
        var instance: AdManager? = null
    }
}
