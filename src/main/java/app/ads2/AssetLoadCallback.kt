/*
 * Turns a download listener's completion status into one callback: success passes a LoadResult
 * with the ad unit, while failure first reports an asset download error.
 */
package app.ads2

import app.ads.error.AdError2

internal class AssetLoadCallback(
    private val reporter: Reporter,
    private val callback: (LoadResult) -> Unit,
    private val loaderParams: LoadParams,
    private val adUnit: AdUnit
) : DownloadListener {
    override fun onComplete(status: Boolean) {
        val request = loaderParams.appRequest
        if (status) {
            callback(LoadResult(request, adUnit = adUnit))
        } else {
            // A null failureReason is reported as an empty string.
            reporter.report(AdLoadResult.ASSET_DOWNLOAD_ERROR, request.placementId, request.failureReason ?: "", "ASSETS_DOWNLOAD_FAILURE")
            // The error code and message stay fixed whatever the failure reason was.
            callback(LoadResult(request, error = AdError2(3, "Error parsing response") ))
        }
    }
}
