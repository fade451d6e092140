/* Stand-in for a Dagger-style component provider (renamed package inject). */
package inject

fun interface Component {
    fun get(): Any?
}
