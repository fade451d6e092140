/* Stand-in for a Dagger-style factory (renamed package factory). */
package factory

fun interface Factory {
    fun create(): Any
}
