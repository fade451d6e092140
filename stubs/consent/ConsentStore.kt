/* Stand-in for an ad SDK's consent store and its task queue (app.util.DispatchRunnable kind 12). */
package consent

class ConsentStore(@JvmField val queue: Any?)
