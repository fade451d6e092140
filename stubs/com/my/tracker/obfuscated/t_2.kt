/* Stand-in for a myTracker SDK internal under its compiled name; its static does nothing. */
package com.my.tracker.obfuscated

class t_2 {
    class b_2

    companion object {
        @JvmStatic fun c(list: ArrayList<*>, text: String, item: b_2, context: android.content.Context) {}
    }
}
