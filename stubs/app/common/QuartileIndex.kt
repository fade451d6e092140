// Stand-in for R8's enum-unboxing helper: an unboxed enum value (ordinal + 1) back to its ordinal.
package app.common

object QuartileIndex {
    @JvmStatic fun fromCode(code: Int): Int = code - 1
}
