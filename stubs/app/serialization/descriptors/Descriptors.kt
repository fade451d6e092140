/* kotlinx.serialization's descriptor types under the renamed package that DispatchingLambda imports. */
package app.serialization.descriptors

import kotlinx.serialization.descriptors.SerialKind

typealias SerialDescriptor = kotlinx.serialization.descriptors.SerialDescriptor

object SerialKinds {
    @JvmField val ENUM: SerialKind = SerialKind.ENUM
}
