/*
 * Wraps a DescriptorRendererImpl as a one-argument function whose expected input is fixed by mode
 * at construction. Mode 0 expects a TypeProjection, mode 1 a ConstantValue, and any other mode a
 * KotlinType. Input of another kind fails at the cast with ClassCastException.
 */
package app.render.descriptor

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance

class TypeArgumentRenderer(private val renderer: DescriptorRendererImpl, private val mode: Int) : Function1<Any?, String> {
    override fun invoke(x: Any?): String {
        return when (mode) {
            0 -> {
                val typeProjection = x as TypeProjection
                when {
                    // A star projection yields "*", and its type is never rendered.
                    typeProjection.isStarProjection -> "*"
                    else -> {
                        // Any other projection renders its type first. For example, an out
                        // projection of String becomes "out String".
                        val typeString = renderer.renderType(typeProjection.type)
                        // an invariant projection is rendered without a prefix
                        when (typeProjection.projectionKind) {
                            Variance.INVARIANT -> typeString
                            else -> "${typeProjection.projectionKind.label} $typeString"
                        }
                    }
                }
            }
            1 -> renderer.renderValue(x as ConstantValue<*>)
            else -> renderer.renderType((x as KotlinType))
        }
    }
}

/** The renderer keeps its constant rendering private; this renders a value the same way. */
private fun DescriptorRendererImpl.renderValue(value: ConstantValue<*>): String {
    // When propertyConstantRenderer is set, it alone decides the text.
    options.propertyConstantRenderer?.let { return it(value) }
    // Arrays join their recursively rendered elements inside braces, separated by ", ". Nested
    // annotations reuse renderAnnotation with the leading @ removed.
    return when (value) {
        is ArrayValue -> value.value.joinToString(", ", "{", "}") { renderValue(it) }
        is AnnotationValue -> renderAnnotation(value.value, null).removePrefix("@")
        else -> value.toString()
    }
}
