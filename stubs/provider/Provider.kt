/* Stand-ins for androidx.core's request executor pieces (a callable and the consumer of its result). */
package provider

fun interface ResultCallable {
    fun call(): Any?
}

fun interface ResultConsumer {
    fun accept(value: Any?)
}

interface ValueProvider {
    fun get(): Any?
}
