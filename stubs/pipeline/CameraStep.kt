/* Stand-in for a CameraView Camera2 action (the kind picks it) in a step chain; it does nothing. */
package pipeline

import steps.Step

class CameraStep(private val kind: Int) : Step {
    override fun run(engine: Any?) {}
}
