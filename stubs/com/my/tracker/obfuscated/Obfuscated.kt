/* Stand-ins for myTracker SDK internals under their compiled names; they do nothing. */
package com.my.tracker.obfuscated

class b0_2 {
    fun a() {}
}

class c_2 {
    companion object {
        @JvmStatic fun b(controller: c_2) {}
    }
}

class d0_2 {
    companion object {
        @JvmStatic fun a(request: d0_2) {}
    }
}

class p_2 {
    companion object {
        @JvmStatic fun l(callback: p_2) {}
    }
}
