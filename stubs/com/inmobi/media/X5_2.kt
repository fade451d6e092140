/* Stand-in for an InMobi SDK internal under its compiled name; its static does nothing. */
package com.inmobi.media

class X5_2 {
    companion object {
        @JvmStatic fun a(owner: X5_2, context: android.content.Context, text: String, data: Q5_2) {}
    }
}
