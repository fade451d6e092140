/* Stand-in for CameraView's Camera2 action chain (steps run one after the other on the engine). */
package steps

interface Step {
    fun run(engine: Any?)
}

class StepChain(private val steps: List<Step>) {
    fun execute(engine: Any?) = steps.forEach { it.run(engine) }
}
