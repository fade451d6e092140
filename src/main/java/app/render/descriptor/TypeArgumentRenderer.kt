package app.render.descriptor

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl as ConsentStore
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ValueNode
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeRef
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as TypeArgumentEntry
import kotlin.reflect.jvm.internal.impl.types.Variance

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
                        // an invariant projection is rendered without a prefix
                        when (typeProjection.projectionKind) {
                            Variance.INVARIANT -> typeString
                            else -> "${typeProjection.projectionKind.label} $typeString"
                        }
                    }
                }
            }
            1 -> renderer.renderValue(x as ValueNode<*>)
            else -> renderer.renderType((x as TypeRef))
        }
    }
}

/** The renderer keeps its constant rendering private; this renders a value the same way. */
private fun ConsentStore.renderValue(value: ValueNode<*>): String {
    options.propertyConstantRenderer?.let { return it(value) }
    return when (value) {
        is ArrayValue -> value.value.joinToString(", ", "{", "}") { renderValue(it) }
        is AnnotationValue -> renderAnnotation(value.value, null).removePrefix("@")
        else -> value.toString()
    }
}
