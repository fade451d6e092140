/* Stand-in for the myTarget adapter's listener bridge: kind 8 for AdMob mediation, else the SDK's engine. */
package bridge

class ListenerBridge(@JvmField val kind: Int, @JvmField val primary: Any?, @JvmField val secondary: Any?)
