// Stand-in for the OM SDK's ad session factory (named by the tag holders).
package app.ads2

open class AdSessionFactory {
    /** No OM session is made (OM is not part of the stand-in SDK). */
    open fun createSession(
        partner: AdEventLog,
        sdkVersion: String,
        verifications: List<VerificationResource>?,
        enabled: Boolean,
        vendors: List<String>,
        mtype: Int,
        webView: BaseWebView?,
    ): OMSessionHolder? = null
}
