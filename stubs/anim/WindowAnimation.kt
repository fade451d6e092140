/* Stand-in for androidx.core's insets animation (renamed anim.WindowAnimation). */
package anim

class WindowAnimation(@JvmField val typeMask: Int) {
    @JvmField var started = false
}
