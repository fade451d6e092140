// Stand-in for a library's exception helper that the app's image code calls (its artifact is not
// known): gives back an exception of the same class with the message set.
package support

object Throwables {
    @JvmStatic
    fun <T : Throwable> withMessage(exception: T, message: String): Throwable =
        runCatching { exception.javaClass.getConstructor(String::class.java).newInstance(message) }
            .getOrElse { IllegalStateException(message, exception) }
}
