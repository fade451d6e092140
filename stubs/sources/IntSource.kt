/* Stand-in for a library's int supplier. */
package sources

fun interface IntSource {
    fun read(): Int
}
