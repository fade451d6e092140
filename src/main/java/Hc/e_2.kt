package Hc

import Gc.B_2
import app.types.checker.CapturedSimpleType
import captured.ProjectionConstructor
import typemodel.TypeShape
import types.AdMarkupParser
import types.FlexibleShape
import types.IntersectionConstructor
import types.NullabilityOps
import types.SupertypeAdjuster
import types.TypeOperations
import types.UnwrappedShape

object e_2 {
    fun approx(type: TypeShape): UnwrappedShape {
        // Any type that is not an AdMarkupParser fails require with IllegalArgumentException.
        require(type is AdMarkupParser)
        val unwrapped = type.unwrapped()
        val result: UnwrappedShape = when (unwrapped) {
            is B_2 -> approximateCapturedTypes(unwrapped)
            is FlexibleShape -> {
                val lower = unwrapped.lower
                val newLower = approximateCapturedTypes(lower)
                val upper = unwrapped.upper
                val newUpper = approximateCapturedTypes(upper)
                // The same flexible instance is kept when neither bound changed, so nothing is
                // rebuilt.
                if (newLower === lower && newUpper === upper) unwrapped
                else TypeOperations.flexibleType(newLower, newUpper)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val transform: (TypeShape) -> UnwrappedShape = this::approx
        // An enhancement, if present, is approximated recursively through approx and then
        // reattached to the result.
        val enhancement = SupertypeAdjuster.enhancementOf(unwrapped)
        return SupertypeAdjuster.withEnhancement(
            result,
            if (enhancement != null) transform(enhancement) as AdMarkupParser else null
        )
    }

    private fun approximateCapturedTypes(type: B_2): B_2 {
        val constructor = type.shapeConstructor()
        if (constructor is ProjectionConstructor) {
            // Only a projection of kind 2 supplies a lower type.
            val lowerType = constructor.projection.takeIf { it.kind == 2 }?.type?.unwrapped()
            // The replacement is built once and cached on the constructor, and later calls reuse
            // it.
            if (constructor.replacement == null) {
                // Supertypes are unwrapped now and handed over as a fixed list.
                val supertypes = constructor.allSupertypes().map { it.unwrapped() }
                constructor.replacement = i_2(constructor.projection, { supertypes }, null)
            }
            return CapturedSimpleType(1, constructor.replacement!!, lowerType, type.attributes(), type.isNullable())
        }
        if (constructor is IntersectionConstructor && type.isNullable()) {
            // A nullable intersection is rebuilt from nullable members.
            var changed = false
            val members = constructor.members.map {
                // changed turns true only when there is at least one member. With an empty list,
                // the original constructor is kept.
                changed = true
                NullabilityOps.withNullability(it, true)
            }
            var replaced: IntersectionConstructor? = null
            if (changed) {
                val fallback = constructor.fallbackType?.let { NullabilityOps.withNullability(it, true) }
                members.isEmpty()
                val set = LinkedHashSet(members)
                set.hashCode()
                replaced = IntersectionConstructor(set)
                replaced.fallbackType = fallback
            }
            return (replaced ?: constructor).toSimpleType()
        }
        return type
    }
}
