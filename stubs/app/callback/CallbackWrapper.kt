/* Stand-in for ML Kit's model-event logging callback (options, kind). */
package app.callback

class CallbackWrapper(@JvmField val options: Any?, private val kind: Int)
