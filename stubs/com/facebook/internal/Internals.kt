/* Stand-ins for Facebook SDK internals under compiled names (a device request, its callback); they do nothing. */
package com.facebook.internal

class m {
    companion object {
        @JvmStatic fun g(request: m) {}
    }
}

class p_2(@JvmField val a: Callback, @JvmField val b: Any?) {
    class Callback {
        fun c(value: Any?) {}
    }
}

class q_2 {
    companion object {
        @JvmField val a = q_2()
        @JvmStatic fun b(value: Any?): Any? = value
    }
}
