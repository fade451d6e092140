package app.render.descriptor

import app.render.types.TypeArgumentEntry
import app.render.types.TypeRef
import app.render.values.ValueNode
import app.support.VarianceNames

/**
 * mode picks the expected input: 0 is a type argument, 1 is a value, and any other mode is a type.
 * Passing a mismatched x throws ClassCastException.
 */
class TypeArgumentRenderer(private val renderer: ConsentStore, private val mode: Int) : Function1<Any?, String> {
    override fun invoke(x: Any?): String {
        return when (mode) {
            0 -> {
                val typeProjection = x as TypeArgumentEntry
                when {
                    // A star projection renders as "*" and ignores its type.
                    typeProjection.isStarProjection -> "*"
                    else -> {
                        val typeString = renderer.renderType(typeProjection.type)
                        // kind 1 is rendered without a prefix
                        when (typeProjection.kind) {
                            1 -> typeString
                            else -> "${VarianceNames.nameOf(typeProjection.kind)} $typeString"
                        }
                    }
                }
            }
            1 -> renderer.renderValue(x as ValueNode)
            else -> renderer.renderType((x as TypeRef))
        }
    }
}
