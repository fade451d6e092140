// Stand-in for the SDK's view tracker part.
package app.ads2

class ViewTracker(
    val adAsset: AdAsset,
    val unitId: String,
    val configOption: Any?,
    val adPresenter: AdPresenter,
    val viewCallback: Any?,
    val adState: Any?,
    val adUrl: String?,
    val openMeasurementCallback: OpenMeasurementTracker,
    val webView: Any?
)
