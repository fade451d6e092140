// Stand-in for an InMobi internal (obfuscated) that takes a flag.
package com.inmobi.media

class A3_2 {
    companion object {
        @JvmStatic fun a(target: A3_2, extra: Any?, enabled: Boolean) {}
    }
}
