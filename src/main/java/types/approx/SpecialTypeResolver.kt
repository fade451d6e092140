package types.approx

import captured.CapturedTypeConstructor
import types.TypeConstructor
import types.TypeConstructorSubstitution
import types.TypeProjection
import types.TypeProjectionImpl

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
            return TypeProjectionImpl(3, simpleType.getProjection().getType())
        }

        return simpleType.getProjection()
    }
}
