// Stand-in for kotlin-reflect's serializer extension protocol (renamed): its extension registry.
package serialization

class SerializerProtocol(val extensionRegistry: Any?)
