/* Stand-in for the Facebook SDK's settings under their compiled name: the application context, the application id (none here) and the dialog domain. */
package com.facebook

import android.content.Context

object n_2 {
    @JvmStatic fun a(): Context? = null
    @JvmStatic fun b(): String? = null
    @JvmStatic fun d(): String = "m.facebook.com"
}
