// Stand-in for Media3's ListenerSet holder (both copies of it in DispatchTask) as DispatchTask flushes it.
package app.events

class ListenerEntry(@JvmField val listener: Any?) {
    @JvmField var released = false
    @JvmField val flags = HashSet<Int>()
    @JvmField var pending = false
}
