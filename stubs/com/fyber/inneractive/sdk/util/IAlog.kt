/* Stand-in for the Fyber SDK's log (f: an error line). */
package com.fyber.inneractive.sdk.util

import android.util.Log

object IAlog {
    @JvmStatic fun f(format: String, vararg args: Any?) {
        Log.e("Inneractive", String.format(format, *args))
    }
}
