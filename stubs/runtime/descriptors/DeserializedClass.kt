// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// a class read from metadata, with its deserialization context and its container.
package runtime.descriptors

import runtime.deserialization.DeserializationContext

class DeserializedClass(val context: DeserializationContext, val container: Any?)
