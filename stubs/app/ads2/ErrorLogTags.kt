// Stand-in for the Chartboost SDK's tracking-store log tag holder.
package app.ads2

object ErrorLogTags {
    const val TAG = "TrackingStore"
}
