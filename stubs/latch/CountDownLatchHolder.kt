/* Stand-in for Play Services' task count-down (whenAll) holder. */
package latch

open class CountDownLatchHolder(@JvmField var count: Long) {
    @JvmField val lock = Any()
    @JvmField var cancelled = false
    @JvmField var failure: Exception? = null
    open fun complete() {}
}
