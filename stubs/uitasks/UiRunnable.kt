/* Stand-in for a library's merged UI task; it runs the callback. */
package uitasks

import player.UiCallback

class UiRunnable(private val callback: UiCallback, private val kind: Int) : Runnable {
    override fun run() = callback.run()
}
