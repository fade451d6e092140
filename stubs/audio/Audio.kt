/* Stand-ins for Media3's audio renderer event pieces and for backup native ad inputs, under the renamed package audio. */
package audio

import support.EventDispatcher

class AudioRenderer(@JvmField val eventDispatcher: EventDispatcher)

class DispatchTask(@JvmField val dispatcher: EventDispatcher, @JvmField val error: Any?, private val kind: Int) : Runnable {
    override fun run() {
        dispatcher.listener?.invoke(error, 0L)
    }
}

class FilterItemBinding
