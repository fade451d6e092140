/*
 * Pairs a name key with a listener cast to Lambda. Equality and hashing use only the key, so two
 * pairs with equal keys match.
 */
package app.core

import callbacks.Callback
import kotlin.jvm.internal.Lambda
import names.FqName

class PairKey(val key: FqName, listener: Callback) {
    val listener: Lambda<*> = listener as Lambda<*>

    /**
     * Equal when the other object is a PairKey with an equal key. The listener is ignored, and a
     * non-PairKey compares as a null key.
     */
    override operator fun equals(other: Any?) = this === other || key == (other as? PairKey)?.key
    override fun hashCode() = key.hashCode()
}
