/*
 * Stand-ins for library helpers under the renamed package helpers: Guava's argument check, the
 * Facebook SDK's anonymous app-device id (kept in the app's preferences) and an ad SDK's link
 * opener (a view intent).
 */
package helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.UUID

object ArgumentChecks {
    @JvmStatic fun checkArgument(expression: Boolean) = require(expression)
}

object DeviceIds {
    @JvmStatic fun anonymousId(context: Context): String {
        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        return prefs.getString("anonymousAppDeviceGUID", null)
            ?: ("XZ" + UUID.randomUUID()).also { prefs.edit().putString("anonymousAppDeviceGUID", it).apply() }
    }
}

object LinkOpener {
    @JvmStatic fun open(context: Context, url: String?, referrer: String?, extra: Any?, listener: Any?) {
        if (url == null) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
