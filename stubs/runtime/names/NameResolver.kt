// Stand-in for kotlin-reflect internals (renamed here; the real ones keep these members private):
// the strings table of a class's metadata.
package runtime.names

class NameResolver(private val strings: List<String>) {
    fun getString(index: Int): String = strings[index]
}
