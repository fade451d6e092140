/* Stand-in for a player's state that ActionRunnable 11 marks timed out. */
package player

class PlayerState { @JvmField var timedOut = false }
