/* Stand-ins for Media3's video renderer event dispatchers (two copies): the listener they tell. */
package dispatch

class VideoEventDispatcher(@JvmField val listener: Any?)

class EngineVideoEventDispatcher(@JvmField val listener: Any?)
