/* Stand-in for a library's lock interface. */
package sync

interface Lockable {
    fun lock()
    fun unlock()
}
