// Stand-in for Media3's PlayerControlView full-screen toggle (renamed package playerui).
package playerui

class SurfaceRenderer {
    @JvmField var isFullscreen = false

    fun setFullscreen(value: Boolean) { isFullscreen = value }
}
