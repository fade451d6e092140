// Stand-in for the Facebook SDK's internal app events logger (obfuscated name; the SDK is not
// built here): it keeps the events logged.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle

class j_2(val context: Context) {
    val events = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, parameters: Bundle?) {
        events += name to parameters
    }
}
