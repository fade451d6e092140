/* Stand-in for a library's merged callback (kind picks it); the time-sync one completes its owner's wait. */
package callbacks

class MultiCallback(private val kind: Int) {
    @JvmField var owner: Any? = null
    var completed = false

    fun complete() {
        completed = true
    }
}
