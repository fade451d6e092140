/* Stand-in for the Facebook SDK's suggested-events click listener (its screen name). */
package suggestions

class ButtonClickListener(@JvmField val screenName: String)
