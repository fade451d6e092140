/* Stand-in for kotlinx.serialization's serializer cache: a factory per class key. */
package app.serialization.cache

import app.types.ClassKey

class SerializerCache(@JvmField val factory: (ClassKey) -> Any?)
