// Stand-in for OkHttp's private header checks, which the copied header builder
// (headers.HeaderBuilder.add) calls: a name is non-empty printable ASCII, a value printable
// ASCII or tab.
package app.util2

object HeaderValidator {
    /** myTarget's float comparison (Float.compare). */
    @JvmStatic fun compare(a: Float, b: Float): Int = a.compareTo(b)

    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for ((i, c) in name.withIndex()) {
            require(c in '\u0021'..'\u007e') { "Unexpected char 0x${c.code.toString(16)} at $i in header name: $name" }
        }
    }

    fun checkValue(value: String, name: String) {
        for ((i, c) in value.withIndex()) {
            require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char 0x${c.code.toString(16)} at $i in $name value" }
        }
    }
}
