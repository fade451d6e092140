/* Stand-ins for CameraView's size and aspect ratio (renamed package sizing). */
package sizing

class SizedItem(@JvmField val width: Int, @JvmField val height: Int)

class Proportion private constructor(@JvmField val x: Int, @JvmField val y: Int) {
    companion object {
        @JvmField val cache = HashMap<String, Proportion>()

        @JvmStatic fun of(x: Int, y: Int): Proportion = cache.getOrPut("$x:$y") { Proportion(x, y) }
    }
}
