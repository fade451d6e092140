// Stand-in for the Chartboost SDK's ad unit presenter (impression, playback, click reports).
package app.ads2

open class AdPresenter {
    @JvmField var playback: AdPlayback? = null
    @JvmField var impression: Impression? = null
    @JvmField var renderer: AdRenderer? = null
    @JvmField var placement: Placement = Placement.INTERSTITIAL
    @JvmField var viewController: AdViewController = AdViewController()
    @JvmField var closeHandler: AdViewController = viewController

    open fun reportClick(result: ClickResult, message: String) {}

    open fun reportError(state: AdLoadState?, error: app.ads.error.ErrorCode) {}
}
