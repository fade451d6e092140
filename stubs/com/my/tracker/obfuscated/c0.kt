/* Stand-in for a myTracker SDK internal under its compiled name; its static does nothing. */
package com.my.tracker.obfuscated

class c0 {
    companion object {
        @JvmStatic fun b(context: android.content.Context, first: a1_2, second: p_2, third: w0_2) {}
    }
}
