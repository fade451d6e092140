/* Stand-in for a library's settable future (renamed futures.SettableFuture): a value or an error, once. */
package futures

open class SettableFuture {
    var value: Any? = null
        private set
    var error: Throwable? = null
        private set
    var done = false
        private set

    fun set(value: Any?): Boolean {
        if (done) return false
        this.value = value
        done = true
        return true
    }

    fun setException(error: Throwable): Boolean {
        if (done) return false
        this.error = error
        done = true
        return true
    }
}
