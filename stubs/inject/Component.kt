/* Stand-in for a Dagger-style component provider (renamed package inject). */
package inject

fun interface Component {
    fun get(): Any?
}

/* A Firebase components provider (renamed inject.Provider). */
fun interface Provider {
    fun get(): Any?
}
