// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// types, their arguments, and a type computed on first use.
package runtime.types

import runtime.types.model.TypeMarker
import runtime.types.refine.TypeRefiner

interface TypeValue : TypeMarker {
    fun arguments(): List<TypeArgument>
}

interface SimpleTypeValue : TypeValue {
    fun refine(refiner: TypeRefiner): SimpleTypeValue
}

/** A type argument; projectionKind is a kotlin.reflect.KVariance. */
class TypeArgument(private val type: TypeValue?, private val kind: Enum<*>) {
    fun isStarProjection() = type == null

    fun type(): TypeValue = type!!

    fun projectionKind(): Enum<*> = kind
}

class LazyType(val computation: () -> TypeValue)
