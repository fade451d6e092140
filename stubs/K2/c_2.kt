// Stand-in for the animation library's gradient color (obfuscated): positions and colors.
package K2

class c_2(@JvmField val a: FloatArray, @JvmField val b: IntArray)
