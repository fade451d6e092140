// Stand-in for InMobi's compiled click step (z6_2); it does nothing.
package com.inmobi.media

import android.view.View

class z6_2 {
    companion object {
        @JvmStatic fun a(ad: z6_2, view: View) {}
    }
}
