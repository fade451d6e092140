// Stand-in for kotlinx.serialization's internal "subtype not registered" error, which the copied
// polymorphic helpers (app.util2.SerializationUtils) raise.
package app.serial.internal

import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException

object SerializationErrors {
    fun throwSubtypeNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing {
        val scope = "in the polymorphic scope of '${baseClass.simpleName}'"
        throw SerializationException(
            if (subClassName == null) "Class discriminator was missing and no default serializers were registered $scope."
            else "Serializer for subclass '$subClassName' is not found $scope."
        )
    }
}
