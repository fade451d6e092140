// Stand-in for the Chartboost SDK's video playback progress.
package app.ads2

open class VideoProgress {
    var isCompleted = false

    open fun currentPositionMs(): Long = 0L
}
