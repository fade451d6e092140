// Stand-in for the animation library's value parser (obfuscated): parses a value from a reader at a scale.
package N2

interface D_2<T> {
    fun b(reader: O2.a_2, scale: Float): T
}
