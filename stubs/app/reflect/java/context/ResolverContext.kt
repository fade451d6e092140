/*
 * Stand-ins for kotlin-reflect internals copied under renamed packages (app.reflect.*), as
 * app.inject.DispatchingLambda kinds 3 to 13 build and read them: plain holders of what they are
 * given, with the members called.
 */
package app.reflect.java.context

import app.reflect.java.lazy.ResolverComponents

class ResolverContext(
    @JvmField val components: ResolverComponents,
    @JvmField val typeParameterResolver: Any?,
    @JvmField val qualifierSource: Lazy<Any?>,
) {
    val defaultTypeQualifiers: Lazy<Any?> get() = qualifierSource
}
