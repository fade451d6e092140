/*
 * Key for a subtype element under a base key. topmostKey follows nested ElementKeys down to the
 * root base key, and safeCast decides whether an element qualifies.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext

class ElementKey(
    baseKey: CoroutineContext.Key<*>, safeCast: (CoroutineContext.Element) -> CoroutineContext.Element?
) : CoroutineContext.Key<CoroutineContext.Element> {
    val topmostKey: CoroutineContext.Key<*>

    val safeCast: (CoroutineContext.Element) -> CoroutineContext.Element?

    init {
        this.safeCast = safeCast
        this.topmostKey = if ((baseKey is ElementKey)) baseKey.topmostKey else baseKey
    }
}
