/* Media3's state assertion under the renamed name that app.dispatch2.TaskRunnable kind 2 calls. */
package uri

import androidx.media3.common.util.Assertions

object UriUtils {
    @JvmStatic fun check(expression: Boolean) = Assertions.checkState(expression)
}
