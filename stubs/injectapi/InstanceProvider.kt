/* Stand-in for a Dagger-style provider (renamed package injectapi). */
package injectapi

fun interface InstanceProvider {
    fun get(): Any
}
