// Stand-in for the camera library's size selector (obfuscated).
package ra

interface g_2 {
    fun c(size: b_2): Boolean
}
