/*
 * Exposes a media3 Download's request id and URI as strings, read afresh from the request on each
 * access.
 */
package app.ads2

import androidx.media3.exoplayer.offline.Download

data class DownloadWrapper(
 val download: Download
) {
 val id: String
  get() = download.request.id
 val uri: String
  get() = download.request.uri.toString()

}
