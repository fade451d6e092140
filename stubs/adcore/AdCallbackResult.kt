// Stand-in for the ad SDK's result of an ad callback (used by app.ads2.CameraPreviewFunctionRef
// kind 0): whether it succeeded, and the error when not.
package adcore

class AdCallbackResult(val success: Boolean, val error: String? = null)
