package types.approx

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A type parameter together with its in and out projection types.
 *
 * @property typeParameter the type parameter descriptor
 * @property inProjection the type used for the in projection
 * @property outProjection the type used for the out projection
 */
class VarianceProjection(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)
