/* Stand-in for a library's int consumer. */
package consumers

fun interface IntReceiver {
    fun receive(value: Int)
}
