// Stand-in for Media3's ListenerSet event (copy in app.playback): what each listener is told.
package app.playback

fun interface EventAction {
    fun invoke(listener: Any?)
}
