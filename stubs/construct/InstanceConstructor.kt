/* Stand-in for Gson's object constructor (renamed package construct). */
package construct

fun interface InstanceConstructor {
    fun construct(): Any
}
