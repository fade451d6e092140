// Stand-in for a compiler-written enum switch map (renamed here): the case of an enum constant is
// its ordinal.
package support

object Ordinals {
    @JvmStatic
    fun of(value: Any?): Int = (value as Enum<*>).ordinal
}
