/* Stand-in for DataStore's corruption handler function. */
package functions

fun interface ResultFunction {
    fun invoke(error: Any?): Any?
}
