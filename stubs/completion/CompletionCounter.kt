/*
 * Stand-in for a library's completion counter (app.dispatch4.TaggedTask kind 13 counts it down):
 * pending completions, a lock, a closed flag, the recorded failure and the completion at zero.
 */
package completion

class CompletionCounter(@JvmField var pendingCount: Long) {
    @JvmField val lock = Any()
    @JvmField var isClosed = false
    @JvmField var failure: Throwable? = null

    fun complete() {
        isClosed = true
    }
}
