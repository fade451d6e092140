/* Stand-in for a library's merged executor; the kind TaggedTask uses (2) runs each task at once. */
package V7

import java.util.concurrent.Executor

class d_2(private val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
