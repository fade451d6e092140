/* Stand-in for androidx.core's Consumer under the renamed package app.function. */
package app.function

fun interface ResultConsumer {
    fun accept(value: Any?)
}
