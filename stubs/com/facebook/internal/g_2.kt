/* Stand-in for the Facebook SDK's attribution identifiers (compiled name g_2): none on this device. */
package com.facebook.internal

import android.content.Context

class g_2 {
    companion object {
        @JvmStatic fun b(context: Context): g_2? = null
    }
}
