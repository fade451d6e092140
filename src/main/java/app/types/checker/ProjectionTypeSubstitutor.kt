package app.types.checker

import typemodel.SimpleTypeShape
import typemodel.TypeShape
import types.MediaResource
import types.SupertypeAdjuster
import types.VideoHost

class ProjectionTypeSubstitutor(
    private val typeContext: CheckerTypeContext,
    private val typeOps: VideoHost,
) : SupertypeAdjuster() {

    /**
     * Substitutes the lower bound of the type. asSimple must return non-null here, or this throws.
     */
    override fun transformType(state: MediaResource, type: TypeShape): SimpleTypeShape {
        val lower = typeContext.lowerBound(type)
        val substituted = typeOps.substitute(1, lower)
        return typeContext.asSimple(substituted)!!
    }
}
