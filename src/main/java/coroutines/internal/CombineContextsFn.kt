/*
 * A two-argument function whose behaviour is chosen by mode. Mode 1, checkAndPassThrough, casts
 * the second argument to an element, throwing ClassCastException if it is not one, and returns the
 * first argument unchanged as a Boolean. Mode 0 and any other mode add the element to the context
 * with plus, replacing an element with the same key.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class CombineContextsFn(arity: Int, val mode: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    companion object {
        val combineContexts: CombineContextsFn = CombineContextsFn(2, 0)

        val checkAndPassThrough: CombineContextsFn = CombineContextsFn(2, 1)
    }

    override fun invoke(pValue1: Any?, pValue2: Any?): Any? {
        return when (mode) {
            0 -> {
                // case 0 - combineContexts
                val a = pValue1 as CoroutineContext
                val b = pValue2 as CoroutineContext.Element
                a.plus(b)
            }

            1 -> {
                // case 1 - the element is only cast, the flag is passed through unchanged
                val flag = pValue1 as Boolean
                pValue2 as CoroutineContext.Element
                flag
            }

            else -> {
                val a = pValue1 as CoroutineContext
                val b = pValue2 as CoroutineContext.Element
                a.plus(b)
            }
        }
    }
}
