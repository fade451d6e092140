// Stand-in for the camera library's size (obfuscated): width b, height c.
package ra

class b_2(@JvmField val b: Int, @JvmField val c: Int)
