/*
 * Stand-in for Glide's resource-recycler handler callback: message 1 carries a resource whose run()
 * recycles it.
 */
package handlers

import android.os.Handler
import android.os.Message

class HandlerCallback(private val what: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != what) return false
        (msg.obj as tasks.Runnable).run()
        return true
    }
}
