/* Stand-in for an AppLovin SDK internal under its compiled name; its static does nothing. */
package com.applovin.impl

class d5_2 {
    companion object {
        @JvmStatic fun b(owner: d5_2, view: com.applovin.impl.adview.a_2, activity: android.app.Activity, text: String) {}
    }
}
