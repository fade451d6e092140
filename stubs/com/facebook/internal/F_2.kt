// Stand-in for the Facebook SDK's obfuscated utility class as the copied matcher
// (app.util2.ViewPathFinder) calls it: L hashes a text (SHA-256, hex), e turns null into "".
package com.facebook.internal

import java.security.MessageDigest

object F_2 {
    @JvmStatic
    fun L(text: String?): String? = text?.let {
        MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).joinToString("") { b -> "%02x".format(b) }
    }

    @JvmStatic
    fun e(value: String?): String = if (value.isNullOrEmpty()) "" else value
}
