/*
 * Prepares types for the type checker by turning old-style captured types into NewCapturedType and
 * rebuilding nullable intersection types from nullable members. prepareType unwraps its input and
 * sends a simple type, or each bound of a flexible type, through approximateCapturedTypes. It then
 * reattaches any enhancement after preparing it recursively. approximateCapturedTypes writes the
 * new constructor onto the CapturedTypeConstructorImpl on first use, so later calls for the same
 * captured type share one NewCapturedTypeConstructor.
 */
package Hc

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor as IntersectionConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

object e_2 : KotlinTypePreparator() {
    override fun prepareType(type: KotlinTypeMarker): UnwrappedType {
        // Any type that is not a KotlinType fails require with IllegalArgumentException.
        require(type is KotlinType)
        val unwrapped = type.unwrap()
        val result: UnwrappedType = when (unwrapped) {
            is SimpleType -> approximateCapturedTypes(unwrapped)
            is FlexibleType -> {
                val lower = unwrapped.lowerBound
                val newLower = approximateCapturedTypes(lower)
                val upper = unwrapped.upperBound
                val newUpper = approximateCapturedTypes(upper)
                // Identity checks return the same flexible object when neither bound changed, so
                // no new flexible type is built for types without captured or nullable
                // intersection parts.
                if (newLower === lower && newUpper === upper) unwrapped
                else KotlinTypeFactory.flexibleType(newLower, newUpper)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The bound reference lets the enhancement go through the same preparation as the main
        // type.
        val transform: (KotlinTypeMarker) -> UnwrappedType = this::prepareType
        // An enhancement, if present, is approximated recursively through prepareType and then
        // reattached to the result.
        val enhancement = TypeWithEnhancementKt.getEnhancement(unwrapped)
        return TypeWithEnhancementKt.wrapEnhancement(
            result,
            if (enhancement != null) transform(enhancement) as KotlinType else null
        )
    }

    private fun approximateCapturedTypes(type: SimpleType): SimpleType {
        val constructor = type.constructor
        if (constructor is CapturedTypeConstructorImpl) {
            // Only a projection of kind 2 supplies a lower type.
            val lowerType = constructor.projection.takeIf { it.projectionKind == Variance.IN_VARIANCE }?.type?.unwrap()
            // The constructor is created once per captured constructor and reused afterwards; the
            // supertypes are unwrapped here, and the lambda always returns this fixed list.
            if (constructor.newTypeConstructor == null) {
                val supertypes = constructor.supertypes.map { it.unwrap() }
                constructor.newTypeConstructor = NewCapturedTypeConstructor(constructor.projection, { supertypes }, null, null)
            }
            // Nullability is copied from the source type, and lowerType stays null for out or
            // invariant projections.
            return NewCapturedType(CaptureStatus.FOR_SUBTYPING, constructor.newTypeConstructor!!, lowerType, type.attributes, type.isMarkedNullable, false)
        }
        if (constructor is IntersectionConstructor && type.isMarkedNullable) {
            // A nullable intersection is rebuilt from nullable members.
            var changed = false
            // The flag becomes true only if at least one supertype is mapped, so an intersection
            // with no supertypes falls through to the original constructor.
            val members = constructor.supertypes.map {
                changed = true
                TypeUtils.makeNullableAsSpecified(it, true)
            }
            var replaced: IntersectionConstructor? = null
            if (changed) {
                // The alternative type is made nullable as well, so the rebuilt intersection keeps
                // a fallback that matches its members.
                val fallback = constructor.alternativeType?.let { TypeUtils.makeNullableAsSpecified(it, true) }
                members.isEmpty()
                // The set drops duplicates and keeps the first-seen order, e.g. members A?, B?, A?
                // become {A?, B?}.
                val set = LinkedHashSet(members)
                set.hashCode()
                replaced = IntersectionConstructor(set)
                replaced.setAlternative(fallback)
            }
            // Without a rebuilt constructor, the type is created from the original constructor.
            return (replaced ?: constructor).createType()
        }
        // Types that are neither captured nor nullable intersections pass through unchanged.
        return type
    }
}
