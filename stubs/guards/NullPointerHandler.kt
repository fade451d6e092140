/* Stand-in for a run-then-done callback. */
package guards

interface NullPointerHandler {
    fun onRunnableDone(e: java.lang.NullPointerException?)
}
