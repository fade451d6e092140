/*
 * Stand-in for kotlinx.serialization's growable char buffer behind its JSON string writer
 * (app.core.TypedHolder's write* cases): chars and the used length.
 */
package ad.ui

class TextBuffer {
    @JvmField var chars = CharArray(128)
    @JvmField var length = 0

    fun ensureCapacity(oldSize: Int, additional: Int) {
        val needed = oldSize + additional
        if (chars.size < needed) chars = chars.copyOf(maxOf(needed, chars.size * 2))
    }

    fun append(value: String) {
        ensureCapacity(length, value.length)
        value.toCharArray(chars, length, 0, value.length)
        length += value.length
    }

    override fun toString() = String(chars, 0, length)
}
