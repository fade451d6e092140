/* Stand-in for kotlin-reflect's name. */
package names

open class Identifier(private val text: String) {
    fun asText(): String = text
}
