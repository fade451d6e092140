// Stand-in for the SDK's ad config (named by the tag holders).
package app.ads2

open class AdConfig {
    // The wait before a failed banner tries the next ad unit (TransitionTask).
    @JvmField var retryDelay: Int = 0
    open val placementId: String? = null
    // The click request's parts (app.ads2.ImpressionHandler).
    var eventLog: AdEventLog? = null
    var bodyBuilder: Any? = RequestBodyBuilder()
    var trackingService: Any? = TrackingService()
    var dispatcher: Any? = NetworkDispatcher()
}
