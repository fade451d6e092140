// Stand-in for a result forwarder (DispatchTask mode 2): the listener it hands a result to.
package app.results

import java.io.Serializable

class ResultForwarder(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onResult(code: Int, value: Serializable)
    }
}
