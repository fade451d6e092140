// Stand-in for the ad SDK's video player host that is told the video's duration.
package app.ads2

open class VideoPlayer {
    open fun setDuration(duration: Int) {}
}
