// Stand-in for the animation library's JSON reader (obfuscated): peek (R8-unboxed token, 1 = begin array),
// begin array, has next, next number, end array.
package O2

abstract class a_2 {
    abstract fun q(): Int

    abstract fun a()

    abstract fun h(): Boolean

    abstract fun k(): Double

    abstract fun e()
}
