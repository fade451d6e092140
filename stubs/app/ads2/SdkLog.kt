/* Stand-in for the Chartboost SDK's log tag holder. */
package app.ads2

object SdkLog {
    const val TAG = "ChartboostApi"
}
