/* Stand-in for a library's "the iterator was not empty" error. */
package iteration

object IterationErrors {
    @JvmStatic fun fromNext(iterator: Iterator<*>): Throwable = IllegalArgumentException("Expected no more elements, found ${iterator.next()}")
}
