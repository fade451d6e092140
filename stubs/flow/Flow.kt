/* kotlinx.coroutines' state flow under the renamed package flow. */
package flow

typealias MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

object FlowBuilder {
    @JvmStatic fun <T> stateFlowOf(value: T): MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)
}
