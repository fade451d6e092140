// Stand-in for an InMobi internal (obfuscated) that takes a flag.
package com.inmobi.media

class Q7_2 {
    companion object {
        @JvmStatic fun y(target: Q7_2, enabled: Boolean) {}
    }
}
