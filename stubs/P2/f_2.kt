// Stand-in for the animation library's math helper (obfuscated): linear interpolation.
package P2

object f_2 {
    @JvmStatic fun e(a: Float, b: Float, fraction: Float): Float = a + fraction * (b - a)
}
