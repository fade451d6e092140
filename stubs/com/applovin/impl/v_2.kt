/* Stand-in for an AppLovin SDK internal under its compiled name; its static does nothing. */
package com.applovin.impl

class v_2 {
    class b_2

    companion object {
        @JvmStatic fun a(owner: v_2, item: b_2, first: String, second: String) {}
    }
}
