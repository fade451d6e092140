/*
 * Stand-ins for library helpers under the renamed package app.util2 that MultiHandler uses: a
 * proto's optional extension, ML Kit's options field list, Glide's hex digits, and kotlin-reflect's
 * star replacement.
 */
package app.util2

import app.dispatch.ProtoMessage
import app.dispatch.ResolvedType

object ProtoExtensions {
    @JvmStatic fun getOrNull(proto: ProtoMessage, key: Any?): Any? = proto.getExtension(key)
}

open class FieldNode {
    @JvmField var next: Any? = null
    @JvmField var value: Any? = null
    @JvmField var name: Any? = null
}

class FieldEntry : FieldNode()

object HexChars {
    @JvmField val HEX_DIGITS = "0123456789abcdef".toCharArray()
    @JvmField val SHA256_CHARS = CharArray(64)
}

object TypeUtils {
    @JvmStatic fun replaceArgumentsWithStars(type: ResolvedType): ResolvedType? = type
}
