// Stand-in for Media3's ListenerSet holder (copy in app.playback) as DispatchTask flushes it.
package app.playback

class ListenerEntry(@JvmField val listener: Any?) {
    @JvmField var released = false
    @JvmField val flags = HashSet<Int>()
    @JvmField var pending = false
}
