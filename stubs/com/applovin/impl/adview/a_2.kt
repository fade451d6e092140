/* Stand-in for an AppLovin SDK ad-view internal under its compiled name; its static does nothing. */
package com.applovin.impl.adview

class a_2 {
    companion object {
        @JvmStatic fun n(view: a_2, first: String, second: String) {}
    }
}
