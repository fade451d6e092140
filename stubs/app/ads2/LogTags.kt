// Stand-in for the Chartboost SDK's log tag holder.
package app.ads2

object LogTags {
    const val TAG = "NativeBridgeCommand"
    const val DEFAULT = "RawResourceReader"
}
