// Stand-in for the Chartboost SDK's back-press log tag holder.
package app.ads2

object BackPressTag {
    const val tag = "CBImpressionActivity"
}
