/* Stand-in for myTarget's video load listener: the cached file path, or null when the load failed. */
package ad.ui

fun interface VideoLoadListener {
    fun onVideoLoaded(path: String?)
}
