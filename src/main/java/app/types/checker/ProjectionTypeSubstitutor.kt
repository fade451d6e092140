/*
 * Supertypes policy for the type checker that rewrites each type before its supertypes are walked.
 * It takes the lower bound of a flexible type, substitutes it invariantly with the given
 * substitutor, and converts the result to a rigid type.
 */
package app.types.checker

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState.SupertypesPolicy.DoCustomTransform
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker

class ProjectionTypeSubstitutor(
    private val typeContext: ClassicTypeSystemContext,
    private val typeOps: TypeSubstitutor,
) : DoCustomTransform() {

    override fun transformType(state: TypeCheckerState, type: KotlinTypeMarker): RigidTypeMarker {
        val lower = typeContext.lowerBoundIfFlexible(type)
        // Only the lower bound is substituted, so a flexible type such as String! is handled as
        // String.
        val substituted = typeOps.safeSubstitute(lower as KotlinType, Variance.INVARIANT)
        // The !! throws when the substituted type cannot be viewed as rigid.
        return typeContext.asRigidType(substituted)!!
    }
}
