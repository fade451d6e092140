/*
 * Wraps a lambda in ActionRunnable and queues it on the given Handler.
 */
package app.ads2

import ad.tasks.ActionRunnable
import android.os.Handler

class MainThreadPoster(
 val uiHandler: Handler
) {
 fun post(action: () -> Unit) {
  uiHandler.post(ActionRunnable(action))
 }
}
