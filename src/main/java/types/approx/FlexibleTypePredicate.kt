package types.approx

import captured.CapturedTypeConstructor
import types.UnwrappedType

/**
 * Tells whether a type is built on a captured type constructor.
 */
object FlexibleTypePredicate : Function1<UnwrappedType, Boolean> {
    /**
     * Only the constructor is inspected, so type arguments and nullability never change the
     * answer.
     */
    override fun invoke(type: UnwrappedType): Boolean = type.getConstructor() is CapturedTypeConstructor
}
