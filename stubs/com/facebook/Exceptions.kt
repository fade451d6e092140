/*
 * Stand-ins for the Facebook SDK's exceptions under compiled names: i_2 a plain SDK exception, p_2
 * a service exception whose error (b) carries its code (f) and message (c, also as c()).
 */
package com.facebook

open class i_2(message: String? = null) : RuntimeException(message)

class p_2(@JvmField val b: RequestError) : i_2(b.c)

class RequestError(@JvmField val f: String?, @JvmField val c: String?) {
    fun c(): String? = c
}
