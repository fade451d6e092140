/* Stand-in for the Fyber SDK's error-report arguments built from an exception. */
package app.util2

object ErrorArgs {
    @JvmStatic fun from(error: Throwable, extra: Any?): Array<Any?> = arrayOf(error.javaClass.name, error.message, extra)
}
