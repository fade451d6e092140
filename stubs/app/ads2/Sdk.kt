// Stand-in for the unidentified ad SDK's entry object.
package app.ads2

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler

class Sdk(
    val context: Context,
    val preferences: SharedPreferences,
    val handler: Handler,
    val log: (String) -> Unit,
    val reportTap: (String) -> Unit,
    val reportLoad: (String) -> Unit
)
