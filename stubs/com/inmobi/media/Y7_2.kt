// Stand-in for InMobi's compiled click step (Y7_2); it does nothing.
package com.inmobi.media

import android.view.View

class Y7_2 {
    companion object {
        @JvmStatic fun a(ad: Y7_2, view: View) {}
    }
}
