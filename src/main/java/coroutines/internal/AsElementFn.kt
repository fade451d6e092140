/*
 * Cast function used as the safeCast of AbstractContextElement.key; it returns the element when it
 * is an AbstractContextElement and null otherwise.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class AsElementFn(arity: Int) : Lambda<AbstractContextElement?>(arity), Function1<CoroutineContext.Element, AbstractContextElement?> {
    companion object {
        val instance: AsElementFn = AsElementFn(1)
    }

    override fun invoke(element: CoroutineContext.Element): AbstractContextElement? {
        if (element is AbstractContextElement) return element else return null
    }
}
