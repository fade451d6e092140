// Stand-in for the Chartboost SDK's ad container: the player and view controller of a shown ad.
package app.ads2

open class AdContainer {
    @JvmField var player: MediaPlayer2 = MediaPlayer2()
    @JvmField var viewController: AdViewController = AdViewController()

    // The parts the impression, impression-view and view-tracker factories read.
    lateinit var adAsset: AdAsset
    lateinit var redirectHandler: RedirectHandler
    lateinit var intentResolver: IntentResolver
    lateinit var config: AdConfig
    lateinit var eventTracker: LoggingEventTracker
    var frequency = 0
    lateinit var impressionCallback: AdPresenter
    lateinit var openMeasurementCallback: OpenMeasurementTracker
    lateinit var adPresenter: AdPresenter
    var configOption: Any? = null
    var adView: Any? = null
    var unitId: String = ""
    var viewCallback: Any? = null
    var adState: Any? = null
    var adUrl: String? = null
    var webView: Any? = null
}
