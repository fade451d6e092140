// Stand-in for the SDK's video download listener of one load: once the video is downloaded, the load
// goes on at its after-download step (3) with the unit, or with a network-failure error.
package app.ads2

import app.ads.error.AdError2

class PlayerUiHandler(
    val downloadController: VideoDownloadController,
    val loadState: AdLoadState,
    val adUnit: AdUnit,
    val loader: AdLoadController,
    val callback: AdLoadController
) : DownloadListener {
    override fun onComplete(success: Boolean) {
        val error = if (success) null else AdError2(9, "Video download failed")
        AdLoadStep(loader, loadState, 3).invoke(LoadResult(AppRequest(loadState.placement), adUnit, error))
    }
}
