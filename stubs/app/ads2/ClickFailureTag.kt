// Stand-in for the Chartboost SDK's click-failure log tag holder.
package app.ads2

object ClickFailureTag {
    const val tag = "ImpressionClick"
}
