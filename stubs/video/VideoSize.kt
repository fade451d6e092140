/* Stand-in for Media3's video size. */
package video

class VideoSize(@JvmField val width: Int, @JvmField val height: Int)
