// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// a type deserializer and the components that load annotations from metadata.
package runtime.deserialization

import runtime.names.NameResolver
import runtime.proto.ProtoClass
import runtime.proto.ProtoType

/** Loads annotations as the names that the metadata gives for them. */
class AnnotationLoader {
    fun loadTypeAnnotations(proto: ProtoType, nameResolver: NameResolver): List<String> = proto.annotations.map(nameResolver::getString)

    fun loadClassAnnotations(container: Any?, proto: ProtoClass): List<Any?> = proto.annotations.map { container to it }
}

class DeserializationComponents(val annotationLoader: AnnotationLoader)

class DeserializationContext(val components: Any, val nameResolver: Any)

class TypeDeserializer(val context: DeserializationContext)
