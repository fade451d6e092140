// Stand-in for the Chartboost SDK's click log tag holder.
package app.ads2

object ClickTags {
    const val TAG = "ImpressionClick"
}
