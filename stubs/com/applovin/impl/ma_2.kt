/* Stand-in for an AppLovin SDK internal under its compiled name; its static does nothing. */
package com.applovin.impl

class ma_2 {
    companion object {
        @JvmStatic fun b(owner: ma_2, item: la_2, value: Any?, list: List<*>) {}
    }
}
