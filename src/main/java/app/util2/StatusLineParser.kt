/*
 * Reads an ActivityResult from a Bundle on every API level and parses an HTTP or ICY status line
 * into OkHttp's StatusLine. The parser checks the fixed positions of the version, the three-digit
 * code and the separating spaces. It throws ProtocolException for any layout it does not accept.
 */
package app.util2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.core.os.BundleCompat
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import java.net.ProtocolException

fun getActivityResultFromBundle(
    bundle: Bundle,
    key: String
): ActivityResult? {
    // From API 34 the typed BundleCompat lookup is used; older levels read an untyped Parcelable
    // and return null when it is not an ActivityResult.
    return if (Build.VERSION.SDK_INT >= 34) {
        BundleCompat.getParcelable(bundle, key, ActivityResult::class.java)
    } else {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val parcelable = bundle.getParcelable<Parcelable>(key)
        if (parcelable is ActivityResult) parcelable else null
    }
}

fun parseStatusLine(statusLine: String): StatusLine {
    val httpVersion: Protocol
    val codeStart: Int
    when {
        statusLine.startsWith("HTTP/1.") -> {
            // "HTTP/1.x" is eight characters, so index 8 must be the space before the code.
            if (statusLine.length < 9 || statusLine[8] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // Only a minor version of 0 or 1 is accepted; "HTTP/1.2 200" is rejected.
            val httpMinorVersion = statusLine[7] - '0'
            codeStart = 9
            httpVersion = when (httpMinorVersion) {
                0 -> Protocol.HTTP_1_0
                1 -> Protocol.HTTP_1_1
                else -> {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
            }
        }
        statusLine.startsWith("ICY ") -> {
            // "ICY" responses carry no HTTP version; they are treated as HTTP/1.0.
            httpVersion = Protocol.HTTP_1_0
            codeStart = 4
        }
        else -> throw ProtocolException("Unexpected status line: $statusLine")
    }
    // The code is always three characters long: for "HTTP/1.1 200 OK" it spans 9..12 and for "ICY
    // 200 OK" it spans 4..7.
    val codeEnd = codeStart + 3
    if (statusLine.length < codeEnd) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code = try {
        val codeValue =
            statusLine.substring(codeStart, codeEnd)
        codeValue.toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // A reason phrase is optional. For "HTTP/1.1 404" the message is "", and for "HTTP/1.1 404 Not
    // Found" it starts after the space at codeEnd, giving "Not Found".
    val message = if (statusLine.length > codeEnd) {
        if (statusLine[codeEnd] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(codeStart + 4)
    } else {
        ""
    }
    return StatusLine(httpVersion, code, message)
}
