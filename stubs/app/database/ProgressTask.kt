/* Stand-in for an unidentified library's task that ActionRunnable 2 executes. */
package app.database

open class ProgressTask {
    open fun execute() {}
}
