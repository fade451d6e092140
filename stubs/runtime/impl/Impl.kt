// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// a function of a class (its container's functions and constructors by name, its JVM signature)
// and a type with the Java types of its arguments.
package runtime.impl

import runtime.descriptors.api.FunctionDesc
import runtime.naming.SimpleName
import runtime.types.TypeValue
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class ContainerImpl(private val functions: List<FunctionDesc>) {
    fun constructorDescriptors(): List<FunctionDesc> = functions.filter { it.name == "<init>" }

    fun functionsByName(name: SimpleName): List<FunctionDesc> = functions.filter { it.name == name.asString }
}

class FunctionImpl(val container: ContainerImpl, val signature: String)

object SignatureMapper {
    class Signature(private val value: String) {
        fun asString() = value
    }

    @JvmStatic
    fun mapSignature(function: FunctionDesc) = Signature(function.jvmSignature)
}

object MemberRenderer {
    @JvmField
    val RENDER: (Any?) -> CharSequence = { (it as? FunctionDesc)?.let { f -> f.name + f.jvmSignature } ?: it.toString() }
}

/** A type of the reflection API over its model type; javaType gives its Java type when known. */
class TypeImpl(val type: TypeValue, private val javaType: (() -> Any?)?) : KType {
    override val classifier: KClassifier? get() = null
    override val arguments: List<KTypeProjection> get() = emptyList()
    override val isMarkedNullable: Boolean get() = false
    override val annotations: List<Annotation> get() = emptyList()

    fun javaType(): Any? = javaType?.invoke()
}

/** The Java types of a type's arguments (kind 0: all of them). */
class TypeImplLambda(private val type: TypeImpl, private val kind: Int) : () -> List<Any?> {
    override fun invoke(): List<Any?> = type.type.arguments().map { null }
}

/** The Java type of one argument of a type. */
class ArgumentJavaTypeLambda(private val type: TypeImpl, private val index: Int, private val arguments: Lazy<List<Any?>>) : () -> Any? {
    override fun invoke(): Any? = arguments.value[index]
}
