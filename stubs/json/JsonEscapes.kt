/*
 * Stand-in for kotlinx.serialization's JSON escape tables: per char below 0x80, 0 keeps it, 1 takes
 * the replacement string, any other value is the char written after a backslash.
 */
package json

object JsonEscapes {
    @JvmField val escapes = arrayOfNulls<String>(128)
    @JvmField val escapeTable = ByteArray(128)

    init {
        for (c in 0 until 32) {
            escapes[c] = "\\u" + c.toString(16).padStart(4, '0')
            escapeTable[c] = 1
        }
        for ((c, e) in listOf('"' to '"', '\\' to '\\', '\t' to 't', '\b' to 'b', '\n' to 'n', '\r' to 'r', '\u000c' to 'f')) {
            escapes[c.code] = "\\" + e
            escapeTable[c.code] = e.code.toByte()
        }
    }
}
