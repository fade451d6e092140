package types.approx

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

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
