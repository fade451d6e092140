/* Stand-in for a library's callback told that a view was hidden. */
package views

fun interface ViewHiddenCallback {
    fun onHidden(reason: Int)
}
