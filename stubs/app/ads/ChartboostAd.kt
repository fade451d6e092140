// Stand-in for the Chartboost SDK's ad interface (a location and show).
package app.ads

interface ChartboostAd {
    val location: String

    fun show()
}
