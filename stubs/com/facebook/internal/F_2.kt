// Stand-in for the Facebook SDK's obfuscated utility class as the copied matcher
// (app.util2.ViewPathFinder) calls it: L hashes a text (SHA-256, hex), e turns null into "".
package com.facebook.internal

import java.security.MessageDigest

object F_2 {
    /** The app name (none here), the dialog authority and a dialog URI from them. */
    @JvmStatic fun l(context: android.content.Context?): String = ""

    @JvmStatic fun o(): String = "https"

    @JvmStatic fun a(scheme: String, path: String, parameters: android.os.Bundle): android.net.Uri =
        android.net.Uri.Builder().scheme(scheme).encodedPath(path).build()

    @JvmStatic
    fun L(text: String?): String? = text?.let {
        MessageDigest.getInstance("SHA-256").digest(it.toByteArray()).joinToString("") { b -> "%02x".format(b) }
    }

    @JvmStatic
    fun e(value: String?): String = if (value.isNullOrEmpty()) "" else value
}
