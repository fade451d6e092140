package Hc

import Rb.S_2
import builtins.BuiltinTypes
import captured.CaptureConstructor
import descriptors.DeclaredClassifier
import typeutil.TypeLookups
import types.AdMarkupParser
import types.FilterRepository
import types.UnwrappedShape

class i_2(
    val projection: FilterRepository,
    private var supertypeProvider: (() -> List<UnwrappedShape>)? = null,
    val original: i_2? = null,
    val typeParameter: S_2? = null,
) : CaptureConstructor {
    /**
     * Supertypes are computed on first access. PUBLICATION may run the provider more than once
     * under contention, but every thread sees one value.
     */
    val supertypesLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        supertypeProvider?.invoke()
    }

    /**
     * This is null when there is no provider, and allSupertypes then returns an empty list.
     */
    val supertypes: List<UnwrappedShape>? get() = supertypesLazy.value

    override val parameters: List<S_2> get() = emptyList()

    override fun typeProjection(): FilterRepository = projection

    override fun isDenotable(): Boolean = false

    override fun builtIns(): BuiltinTypes = TypeLookups.builtInsOf(projection.type)

    override fun classifier(): DeclaredClassifier? = null
    override fun allSupertypes(): Collection<AdMarkupParser> = supertypes ?: emptyList()

    override fun toString(): String = "CapturedType($projection)"

    /**
     * Instances are equal when they resolve to the same original, counting an instance without one
     * as its own. Subclasses never compare equal.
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
     * The hash follows original, so instances that equals pairs share a hash.
     */
    override fun hashCode(): Int = original?.hashCode() ?: super.hashCode()
}
