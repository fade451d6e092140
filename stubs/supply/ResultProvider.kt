/* Stand-in for a library's result source that app.dispatch.DispatchCallable kind 6 calls. */
package supply

fun interface ResultProvider {
    fun provide(): Any?
}
