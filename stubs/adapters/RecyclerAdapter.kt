/* Stand-in for an ad SDK's list adapter: its session and its load listener. */
package adapters

class RecyclerAdapter(@JvmField val session: Any?, @JvmField val listener: Any?)
