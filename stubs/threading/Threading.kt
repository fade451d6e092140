/* Stand-ins for a library's thread settings and task future (renamed package threading). */
package threading

import android.os.StrictMode

class ThreadSettings(@JvmField val threadPriority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)

class TaskFuture : futures.SettableFuture()
