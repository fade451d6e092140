// Stand-in for the Chartboost SDK's request log tag holder.
package app.ads2

object RequestTag {
    const val TAG = "Request"
}
