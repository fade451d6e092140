/* Stand-in for an ad SDK's factory inputs (a unit and its binding). */
package components

class ComponentPair(@JvmField val unit: Any?, @JvmField val binding: Any?)
