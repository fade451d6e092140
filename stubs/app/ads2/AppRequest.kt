// Stand-in for the SDK's load request of one placement.
package app.ads2

data class AppRequest(val placementId: String?, val failureReason: String? = null)
