package app.types.checker

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState as MediaResource
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState.SupertypesPolicy.DoCustomTransform as SupertypeAdjuster
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor as VideoHost
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext as CheckerTypeContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as TypeShape
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker as SimpleTypeShape

class ProjectionTypeSubstitutor(
    private val typeContext: CheckerTypeContext,
    private val typeOps: VideoHost,
) : SupertypeAdjuster() {

    /**
     * Substitutes the lower bound of the type. asSimple must return non-null here, or this throws.
     */
    override fun transformType(state: MediaResource, type: TypeShape): SimpleTypeShape {
        val lower = typeContext.lowerBoundIfFlexible(type)
        val substituted = typeOps.safeSubstitute(lower as KotlinType, Variance.INVARIANT)
        return typeContext.asRigidType(substituted)!!
    }
}
