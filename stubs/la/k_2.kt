// Stand-in for an obfuscated object factory (builds a new object on each call).
package la

interface k_2 {
    fun a(): Any
}
