// Stand-in for Media3's ListenerSet event (both copies of it in DispatchTask): what each listener is told.
package app.events

fun interface EventAction {
    fun invoke(listener: Any?)
}
