/* Stand-in for kotlin-reflect's class id. */
package names

open class ClassIdentifier(private val packageFqName: Any?) {
    fun packageName(): Any? = packageFqName
}
