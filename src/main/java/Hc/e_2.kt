package Hc

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl as ProjectionConstructor
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as FlexibleShape
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor as IntersectionConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AdMarkupParser
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory as TypeOperations
import kotlin.reflect.jvm.internal.impl.types.SimpleType as B_2
import kotlin.reflect.jvm.internal.impl.types.TypeUtils as NullabilityOps
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt as SupertypeAdjuster
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as UnwrappedShape
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType as CapturedSimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as TypeShape

object e_2 : KotlinTypePreparator() {
    override fun prepareType(type: TypeShape): UnwrappedShape {
        // Any type that is not an AdMarkupParser fails require with IllegalArgumentException.
        require(type is AdMarkupParser)
        val unwrapped = type.unwrap()
        val result: UnwrappedShape = when (unwrapped) {
            is B_2 -> approximateCapturedTypes(unwrapped)
            is FlexibleShape -> {
                val lower = unwrapped.lowerBound
                val newLower = approximateCapturedTypes(lower)
                val upper = unwrapped.upperBound
                val newUpper = approximateCapturedTypes(upper)
                // The same flexible instance is kept when neither bound changed, so nothing is
                // rebuilt.
                if (newLower === lower && newUpper === upper) unwrapped
                else TypeOperations.flexibleType(newLower, newUpper)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        val transform: (TypeShape) -> UnwrappedShape = this::prepareType
        // An enhancement, if present, is approximated recursively through prepareType and then
        // reattached to the result.
        val enhancement = SupertypeAdjuster.getEnhancement(unwrapped)
        return SupertypeAdjuster.wrapEnhancement(
            result,
            if (enhancement != null) transform(enhancement) as AdMarkupParser else null
        )
    }

    private fun approximateCapturedTypes(type: B_2): B_2 {
        val constructor = type.constructor
        if (constructor is ProjectionConstructor) {
            // Only a projection of kind 2 supplies a lower type.
            val lowerType = constructor.projection.takeIf { it.projectionKind == Variance.IN_VARIANCE }?.type?.unwrap()
            // The replacement is built once and cached on the constructor, and later calls reuse
            // it.
            if (constructor.newTypeConstructor == null) {
                // Supertypes are unwrapped now and handed over as a fixed list.
                val supertypes = constructor.supertypes.map { it.unwrap() }
                constructor.newTypeConstructor = NewCapturedTypeConstructor(constructor.projection, { supertypes }, null, null)
            }
            return CapturedSimpleType(CaptureStatus.FOR_SUBTYPING, constructor.newTypeConstructor!!, lowerType, type.attributes, type.isMarkedNullable, false)
        }
        if (constructor is IntersectionConstructor && type.isMarkedNullable) {
            // A nullable intersection is rebuilt from nullable members.
            var changed = false
            val members = constructor.supertypes.map {
                // changed turns true only when there is at least one member. With an empty list,
                // the original constructor is kept.
                changed = true
                NullabilityOps.makeNullableAsSpecified(it, true)
            }
            var replaced: IntersectionConstructor? = null
            if (changed) {
                val fallback = constructor.alternativeType?.let { NullabilityOps.makeNullableAsSpecified(it, true) }
                members.isEmpty()
                val set = LinkedHashSet(members)
                set.hashCode()
                replaced = IntersectionConstructor(set)
                replaced.setAlternative(fallback)
            }
            return (replaced ?: constructor).createType()
        }
        return type
    }
}
