// Stand-in for the Chartboost SDK's click-through step on the presenter: it does nothing.
package app.ads2

class ImpressionFallback(val kind: Int, val handler: ImpressionHandler, val url: String) : (AdPresenter) -> Unit {
    override fun invoke(presenter: AdPresenter) {}
}
