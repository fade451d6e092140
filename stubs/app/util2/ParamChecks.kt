/* Stand-in for a library's parameter null check. */
package app.util2

object ParamChecks {
    /** R8's null check of an unboxed enum value (0 stands for null). */
    @JvmStatic fun checkEnumNotNull(value: Int, name: String) {
        if (value == 0) throw NullPointerException("$name is marked non-null but is null")
    }

    @JvmStatic fun checkNotNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException("$name is marked non-null but is null")
    }
}
