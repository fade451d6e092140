/* Stand-in for Google datatransport's synchronization guard: runs the critical section. */
package persistence

open class LocalEventStore {
    open fun execute(section: Runnable) = section.run()
}
