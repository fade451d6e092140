/* Stand-in for the ad SDK's video asset: progressive (not HLS) and the local path once cached. */
package admedia

class VideoAsset(url: String) : MediaAsset(url) {
    var progressive: Boolean? = !url.endsWith(".m3u8")
    var localFile: String? = null
}
