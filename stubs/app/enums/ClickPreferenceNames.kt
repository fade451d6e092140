// Stand-in for R8's name lookup of the unboxed click-preference enum.
package app.enums

object ClickPreferenceNames {
    @JvmStatic fun nameOf(value: Int): String = value.toString()
}
