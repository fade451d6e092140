/* Stand-ins for kotlinx.serialization's internal serializer-cache entry and enum serializer pieces. */
package app.serialization.internal

class SerializerEntry(@JvmField val serializer: Any?)

class EnumValuesSerializer(@JvmField val values: Array<out Enum<*>>)

/** An enum's descriptor: its serial name and the names of its elements in order. */
class EnumSerialDescriptor(@JvmField val serialName: String, elementsCount: Int) {
    val elementNames = ArrayList<String>(elementsCount)
    val optional = ArrayList<Boolean>(elementsCount)

    fun addElement(name: String, isOptional: Boolean) {
        elementNames += name
        optional += isOptional
    }
}
