/* Stand-in for Media3's load error action: its type (retry, retry and reset, don't retry, fatal) and retry delay. */
package loaderror

class LoadErrorAction(@JvmField val type: Int, @JvmField val retryDelayMillis: Long = 0) {
    constructor(retryDelayMillis: Long, type: Int, resetErrorCount: Boolean) : this(type, retryDelayMillis)

    fun isRetry() = type == 0 || type == 1
}
