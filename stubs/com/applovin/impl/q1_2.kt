// Stand-in for an AppLovin internal (obfuscated) whose nested a_2 takes a flag.
package com.applovin.impl

class q1_2 {
    class a_2 {
        companion object {
            @JvmStatic fun d(target: a_2, enabled: Boolean) {}
        }
    }
}
