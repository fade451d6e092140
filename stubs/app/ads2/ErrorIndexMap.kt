// Stand-in for a compiled switch map over the Chartboost SDK's click errors: no error maps to a branch.
package app.ads2

object ErrorIndexMap {
    @JvmField val indexes = IntArray(6)
}
