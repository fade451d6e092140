/* Stand-in for the myTarget SDK's display timeout task (kind, displayer, info, context); it does nothing. */
package timing

class Timer(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : Runnable {
    override fun run() {}
}
