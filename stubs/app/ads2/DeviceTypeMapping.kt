// Stand-in for a compiled switch map over the OM SDK's device types: no device type maps to a branch.
package app.ads2

object DeviceTypeMapping {
    @JvmField val ORDINALS = IntArray(3)
}
