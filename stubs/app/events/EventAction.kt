// Stand-in for Media3's ListenerSet event (copy in app.events): what each listener is told.
package app.events

fun interface EventAction {
    fun invoke(listener: Any?)
}
