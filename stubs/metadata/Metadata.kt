/*
 * Stand-ins for kotlin-reflect's protobuf metadata (Type and TypeTable) under the renamed package
 * metadata: a type's nullable flag, and a table's types with the index from which they are nullable.
 */
package metadata

class TypeProto(@JvmField val bitField: Int, @JvmField val nullable: Boolean) {
    fun isInitialized() = true

    class Builder(@JvmField var bitField: Int, @JvmField var nullable: Boolean) {
        fun build() = TypeProto(bitField, nullable)
    }

    companion object {
        @JvmStatic fun newBuilder(prototype: TypeProto) = Builder(prototype.bitField, prototype.nullable)
    }
}

class TypeTableProto(@JvmField val types: List<TypeProto>, @JvmField val bitField: Int, @JvmField val firstNullable: Int)
