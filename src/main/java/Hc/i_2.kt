/*
 * Captured type constructor that holds one projection and computes its supertypes lazily from an
 * optional provider. Equality and hashing go through original, so a copy that points at an
 * original counts as the same constructor.
 */
package Hc

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor as CaptureConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

class i_2(
    private val projection: TypeProjection,
    private var supertypeProvider: (() -> List<UnwrappedType>)? = null,
    val original: i_2? = null,
    val typeParameter: TypeParameterDescriptor? = null,
) : CaptureConstructor {
    /**
     * With PUBLICATION mode, concurrent first reads may each run the provider, but only one result
     * is kept; a null provider yields null.
     */
    val supertypesLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        supertypeProvider?.invoke()
    }

    private val supertypes: List<UnwrappedType>? get() = supertypesLazy.value

    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()

    override fun getProjection(): TypeProjection = projection

    override fun isDenotable(): Boolean = false

    override fun getBuiltIns(): KotlinBuiltIns = TypeUtilsKt.getBuiltIns(projection.type)

    override fun getDeclarationDescriptor(): ClassifierDescriptor? = null
    /**
     * Falls back to an empty list when no provider was given.
     */
    override fun getSupertypes(): Collection<KotlinType> = supertypes ?: emptyList()

    /**
     * Refinement returns this same instance.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): i_2 = this

    override fun toString(): String = "CapturedType($projection)"

    /**
     * Only one level of original is followed: two instances are equal when each one's original, or
     * the instance itself when original is null, is the same object. For example, a copy whose
     * original is x equals x.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other?.javaClass != i_2::class.java -> false
        else -> {
            other as i_2
            val selfActual = original ?: this
            val otherActual = other.original ?: other
            selfActual === otherActual
        }
    }

    /**
     * Matches equals: a copy with original x hashes as x does, and an instance without original
     * uses the identity hash.
     */
    override fun hashCode(): Int = original?.hashCode() ?: super.hashCode()
}
