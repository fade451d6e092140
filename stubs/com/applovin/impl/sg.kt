// Stand-in for an AppLovin internal (obfuscated) that takes a flag.
package com.applovin.impl

class sg {
    companion object {
        @JvmStatic fun n(target: sg, enabled: Boolean) {}
    }
}
