/*
 * Stand-ins for the Fyber SDK's error reporting under compiled names: q_2 the report error of an
 * Ignite event, s_2.a_2 a report being built (its arguments, then sent; no server: kept only).
 */
package com.fyber.inneractive.sdk.network

import igniteevents.IgniteEvent

class q_2(val event: IgniteEvent) {
    companion object {
        @JvmStatic fun a(event: IgniteEvent): q_2? = q_2(event)
    }
}

class s_2 {
    class a_2(private val error: q_2) {
        private var args: Array<out Any?> = emptyArray()

        fun a(args: Array<out Any?>) = apply { this.args = args }

        fun a(json: String?) {}
    }
}
