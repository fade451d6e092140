// Stand-in for the SDK's executor component.
package app.ads2

open class ExecutorModule {
    open fun executor(): Any? = null
}
