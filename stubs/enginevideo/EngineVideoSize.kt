/* Stand-in for the second Media3 copy's video size. */
package enginevideo

class EngineVideoSize(@JvmField val width: Int, @JvmField val height: Int)
