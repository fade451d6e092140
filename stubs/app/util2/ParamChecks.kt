/* Stand-in for a library's parameter null check. */
package app.util2

object ParamChecks {
    @JvmStatic fun checkNotNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException("$name is marked non-null but is null")
    }
}
