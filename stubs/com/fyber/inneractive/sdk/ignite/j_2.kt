/* Stand-in for the Fyber SDK's Ignite logger under its compiled name: writes to the log. */
package com.fyber.inneractive.sdk.ignite

import android.util.Log

class j_2 {
    fun d(format: String, vararg args: Any?) {
        Log.d("Ignite", String.format(format, *args))
    }

    fun w(format: String, vararg args: Any?) {
        Log.w("Ignite", String.format(format, *args))
    }
}
