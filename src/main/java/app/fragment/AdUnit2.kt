package app.fragment

import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

// Adapts a suspend function to a FlowCollector; equality follows the wrapped function.
class AdUnit2<T>(
    val function: suspend (T) -> Unit,
) : FlowCollector<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override suspend fun emit(value: T) {
        function.invoke(value)
    }

    /**
     * Any FunctionAdapter collector wrapping the same function counts as equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) function == other.functionDelegate else false

    /**
     * Hashes the wrapped function, matching equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
