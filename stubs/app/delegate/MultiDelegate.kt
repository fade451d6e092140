/* Stand-in for Media3 PlayerView's surface-sync holder: the sync group it made last. */
package app.delegate

class MultiDelegate {
    @JvmField var target: Any? = null
}
