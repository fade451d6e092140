/* Stand-in for a Dagger-style provider (Firebase datatransport's) under the renamed package providers. */
package providers

fun interface ValueProvider {
    fun get(): Any?
}
