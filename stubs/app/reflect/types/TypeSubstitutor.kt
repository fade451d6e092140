/*
 * Stand-ins for kotlin-reflect internals copied under renamed packages (app.reflect.*), as
 * app.inject.DispatchingLambda kinds 3 to 13 build and read them: plain holders of what they are
 * given, with the members called.
 */
package app.reflect.types

class TypeSubstitutor private constructor(@JvmField val type: Any?) {
    companion object {
        @JvmStatic fun create(type: Any?) = TypeSubstitutor(type)
    }
}
