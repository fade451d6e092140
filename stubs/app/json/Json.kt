/*
 * Stand-ins for kotlinx.serialization-json's format, its configuration flag, its naming strategy
 * and the alternative-names annotation (the json artifact is not in the build), as
 * app.inject.DispatchingLambda kind 17 reads them.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor

class JsonFormat(@JvmField val configuration: JsonConfiguration = JsonConfiguration())

class JsonConfiguration(@JvmField val decodeEnumsCaseInsensitive: Boolean = false)

fun interface JsonNamingStrategy {
    fun serialNameForJson(descriptor: SerialDescriptor, elementIndex: Int, serialName: String): String
}

@Target(AnnotationTarget.PROPERTY)
annotation class JsonAlternativeNames(vararg val names: String)
