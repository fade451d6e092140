// Stand-in for R8's enum-unboxing helper: an unboxed enum value (ordinal + 1) back to its ordinal.
package enums

object EnumHashing {
    @JvmStatic fun ordinalOf(value: Int): Int = value - 1
}
