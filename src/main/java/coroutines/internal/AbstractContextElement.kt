/*
 * Base for coroutine dispatchers stored in a context under the ContinuationInterceptor key. get
 * and minusKey accept both that key and ElementKey instances whose topmost key is this element's
 * key, so the element can be found or removed through a subtype key. Subclasses supply dispatch
 * and the interception itself.
 */
package coroutines.internal

import java.lang.Runnable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class AbstractContextElement : AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {
    /**
     * False only for UnconfinedDispatcher.
     */
    open val isDispatchNeeded: Boolean
        get() = this !is UnconfinedDispatcher

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Defaults to a normal dispatch unless overridden.
     */
    open fun dispatchNow(context: CoroutineContext, block: Runnable) {
        dispatch(context, block)
    }

    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is ElementKey) {
            // a sub-key matches only when its cast accepts this element
            return if ((this.key === key) || (key.topmostKey === this.key)) key.safeCast.invoke(
                    this
                ) as E? else null
        }
        return if ((ContinuationInterceptor === key)) (this as E) else null
    }

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is ElementKey) {
            // Removing through an ElementKey yields an empty context only when the cast accepts
            // this element; otherwise the element stays.
            return if (((this.key === key) || (key.topmostKey === this.key)) && (key.safeCast.invoke(
                    this
                ) != null)
            ) EmptyCoroutineContext else this
        }
        return if ((ContinuationInterceptor === key)) EmptyCoroutineContext else this
    }

    override fun toString(): String {
        return javaClass.getSimpleName() + '@' + hexAddress(this)
    }

    companion object {
        val key: ElementKey = ElementKey(
            ContinuationInterceptor, AsElementFn.instance
        )
    }
}
