/*
 * Stand-in for kotlinx.serialization-json's alternative-names map helpers: no naming strategy is
 * set, and a name met twice in one descriptor is an error.
 */
package app.json.internal

import app.json.JsonFormat
import app.json.JsonNamingStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

object JsonNamesSupport {
    @JvmStatic fun resolveNamingStrategy(descriptor: SerialDescriptor, json: JsonFormat): JsonNamingStrategy? = null

    @JvmStatic
    fun putOrThrow(map: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        val previous = map.put(name, index)
        if (previous != null) {
            throw IllegalStateException("The suggested name '$name' for property ${descriptor.getElementName(index)} is already one of the names for property ${descriptor.getElementName(previous)} in $descriptor")
        }
    }
}
