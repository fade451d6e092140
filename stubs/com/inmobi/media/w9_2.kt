// Stand-in for an InMobi internal (obfuscated) that takes a context and a flag.
package com.inmobi.media

import android.content.Context

class w9_2 {
    companion object {
        @JvmStatic fun a(context: Context, enabled: Boolean) {}
    }
}
