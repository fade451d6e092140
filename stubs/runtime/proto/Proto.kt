// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// the metadata messages of a type and of a class, with their annotations' names.
package runtime.proto

class ProtoType(val annotations: List<Int> = emptyList())

class ProtoClass(val annotations: List<Int> = emptyList())
