// Stand-in for the OM SDK's ad session context (partner, web view or script and verifications).
package app.ads2

class AdLoadListener(
    val partner: AdEventLog?,
    val webView: BaseWebView?,
    val omSdkJsScriptContent: String?,
    val verificationResources: List<VerificationResource>?,
    val contextType: ContextType,
)
