// Stand-in for a MyTracker internal (obfuscated) that takes a flush listener and a flag.
package com.my.tracker.obfuscated

import com.my.tracker.MyTracker

class k0_2 {
    companion object {
        @JvmStatic fun c(listener: MyTracker.FlushListener, enabled: Boolean) {}
    }
}
