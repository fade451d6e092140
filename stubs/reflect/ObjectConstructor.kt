/* Stand-in for Gson's object constructor (renamed package reflect). */
package reflect

fun interface ObjectConstructor {
    fun construct(): Any
}
