// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// a simple name.
package runtime.naming

class SimpleName private constructor(val asString: String) {
    override fun equals(other: Any?) = other is SimpleName && other.asString == asString

    override fun hashCode() = asString.hashCode()

    companion object {
        @JvmStatic
        fun identifier(name: String) = SimpleName(name)
    }
}
