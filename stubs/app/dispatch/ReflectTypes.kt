/*
 * Stand-ins for kotlin-reflect's type model copied under the renamed package app.dispatch, as the
 * copied upper-bound eraser (MultiHandler kind 7) and the predefined enhancement signatures (kind
 * 22) use them: types with their constructor, arguments and bounds, star projections, the
 * substitutor, the eraser's attributes and memoized storage, and the signature builder.
 */
package app.dispatch

interface TypeCtor {
    fun declaration(): Any?
    fun getParameters(): List<Any?>
}

open class ResolvedType(private val constructor: TypeCtor) {
    fun typeConstructor(): TypeCtor = constructor
}

open class PlainType(constructor: TypeCtor, @JvmField val typeArguments: List<Any?> = emptyList()) : ResolvedType(constructor)

class RawTypeHolder(@JvmField val lowerBound: PlainType, @JvmField val upperBound: PlainType)

class FlexibleType(@JvmField val lower: PlainType, @JvmField val upper: PlainType) : ResolvedType(lower.typeConstructor())

open class AdMarkupParser(private val constructor: TypeCtor, private val unwrapped: Any, private val typeArguments: List<Any?>) {
    fun typeConstructor(): TypeCtor = constructor
    fun unwrap(): Any = unwrapped
    fun arguments(): List<Any?> = typeArguments
}

open class TypeArgument(private val argumentType: Any?) {
    fun type(): Any? = argumentType
}

class StarProjection(@JvmField val parameter: TypeParameterHolder) : TypeArgument(null)

class TypeParameterHolder(private val position: Int, private val bounds: List<Any?>) {
    fun index(): Int = position
    fun getUpperBounds(): List<Any?> = bounds
}

class ClassDecl

class TypeAttrHolder(@JvmField val defaultType: ResolvedType?, @JvmField val visitedTypeParameters: Set<Any?>?)

class ParamHolder(@JvmField val typeParameter: TypeParameterHolder, @JvmField val typeAttr: TypeAttrHolder)

class VideoHost(private val map: Map<Any?, Any?>) {
    fun substitution(): Map<Any?, Any?> = map
    /**
     * Ignores the map and the variance and returns the type as given, unlike kotlin-reflect's
     * TypeSubstitutor, which replaces the type's parameters by their substitutions.
     */
    fun safeSubstitute(variance: Int, type: ResolvedType): Any? = type
}

object SimpleTypes {
    /**
     * Ignores the annotations and flags it is given and keeps only the constructor and the new
     * arguments, whereas kotlin-reflect's replace gives the new type those annotations and the old
     * type's nullability.
     */
    @JvmStatic fun replace(type: PlainType, arguments: List<TypeArgument?>, annotations: Any?, flags: Int) =
        PlainType(type.typeConstructor(), arguments)

    @JvmStatic fun inheritEnhancement(type: ResolvedType, origin: Any): ResolvedType = type
}

object FlexibleTypes {
    @JvmStatic fun flexibleType(lower: PlainType, upper: PlainType): ResolvedType = FlexibleType(lower, upper)
}

class EmptyListHolder(private val kind: Int) : IllegalStateException("Unexpected type")

class EraserConfig

class LockedStorage(private val debugName: String) {
    fun memoizedFunction(compute: BoundComputation): Any? {
        val cache = HashMap<Any?, Any?>()
        return { key: Any? -> synchronized(cache) { cache.getOrPut(key) { compute.invoke(key) } } }
    }
}

class BoundComputation(@JvmField val owner: Any?, private val kind: Int) {
    fun invoke(key: Any?): Any? = key
}

fun interface Function1Holder {
    fun invoke(builder: SignatureBuilder)
}

fun interface Function2Holder {
    fun invoke(params: ParamHolder): Any?
}

class EnhancementInfo

class SignatureBuilder(@JvmField val owner: Any?, @JvmField val name: String) {
    @JvmField val parameters = ArrayList<Pair<String, EnhancementInfo?>>()
    @JvmField var returnType: Pair<String, EnhancementInfo?>? = null
}

class SignatureResult(@JvmField val returnInfo: EnhancementInfo?, @JvmField val parameterInfos: List<EnhancementInfo?>)
