/* Stand-in for an IronSource SDK internal under its compiled name; its static does nothing. */
package com.ironsource

class oq {
    companion object {
        @JvmStatic fun i(context: android.content.Context, first: hq, second: iq, other: android.content.Context) {}
    }
}
