/*
 * Stand-ins for kotlinx.serialization-json's format, its configuration flag and the alternative-
 * names annotation (the json artifact is not in the build), as app.inject.DispatchingLambda kind 17
 * reads them.
 */
package app.json

class JsonFormat(@JvmField val configuration: JsonConfiguration = JsonConfiguration())

class JsonConfiguration(@JvmField val decodeEnumsCaseInsensitive: Boolean = false)

@Target(AnnotationTarget.PROPERTY)
annotation class JsonAlternativeNames(vararg val names: String)
