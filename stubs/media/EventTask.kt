/* Stand-in for Media3's audio renderer event runnable. */
package media

class EventTask(@JvmField val events: Any?, @JvmField val error: Exception?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
