// Stand-in for the Chartboost SDK's shown impression (its controller, click-failure notice).
package app.ads2

class Impression(@JvmField val controller: ImpressionController) {
    fun notifyClickFailure(url: String, error: Int) {}
}
