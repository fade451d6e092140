/* Stand-in for an unidentified library's path reader that ActionRunnable 1 runs. */
package paths

import java.io.ByteArrayInputStream

object PathBuilder {
    @JvmStatic fun readInput(input: ByteArrayInputStream) {}
}
