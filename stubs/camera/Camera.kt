/*
 * Stand-ins for CameraView's Camera2 engine and one of its actions under the renamed package
 * camera, as app.util.DispatchRunnable kind 9 chains them.
 */
package camera

import steps.Step

open class Camera2Controller

class AdUnit2(@JvmField val engine: Camera2Controller, private val kind: Int) : Step {
    override fun run(engine: Any?) {}
}
