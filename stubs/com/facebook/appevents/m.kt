/* Stand-in for the JSON writer that the ads config step (AdTaskRunnable 12) calls under this compiled name: Gson. */
package com.facebook.appevents

import com.google.gson.Gson

object m {
    @JvmStatic fun b(value: Any?): String = Gson().toJson(value)
}
