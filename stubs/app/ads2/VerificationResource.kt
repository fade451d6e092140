// Stand-in for the OM SDK's verification script resource.
package app.ads2

import java.net.URL

class VerificationResource(val vendorKey: String?, val resourceUrl: URL?, val verificationParameters: String?)
