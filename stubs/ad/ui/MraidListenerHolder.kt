/* Stand-in for an ad SDK's merged task (kind picks it) that a consent store queues; it does nothing. */
package ad.ui

class MraidListenerHolder(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    // The view that registered it, as an MRAID gesture detector reads it.
    val owner: Any? get() = target

    override fun run() {}
}
