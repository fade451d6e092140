/*
 * Stand-in for androidx.core's text-direction heuristics under the renamed names that
 * app.core.TypedHolder's "first strong" case uses.
 */
package bidi

interface DirectionAlgorithm

class BidiFormatter {
    companion object {
        @JvmField val DEFAULT = BidiFormatter()
    }
}
