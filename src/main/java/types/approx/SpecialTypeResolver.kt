package types.approx

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Replaces captured type constructors by their projections during type approximation.
 */
class SpecialTypeResolver : TypeConstructorSubstitution() {

    /**
     * Returns null for any constructor that is not captured, so that constructor is left
     * unsubstituted.
     */
    override fun get(key: TypeConstructor): TypeProjection? {
        val simpleType = key as? CapturedTypeConstructor
        if (simpleType == null) {
            return null
        }

        // A star projection is turned into a plain projection of its type
        if (simpleType.getProjection().isStarProjection()) {
            // Wraps the star's own type in a new projection instead of passing the star projection
            // on.
            return TypeProjectionImpl(Variance.OUT_VARIANCE, simpleType.getProjection().getType())
        }

        return simpleType.getProjection()
    }
}
