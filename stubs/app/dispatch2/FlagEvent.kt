// Stand-in for the player's flag-changed listener event (the flag and which player copy sent it).
package app.dispatch2

class FlagEvent(val enabled: Boolean, val kind: Int)
