// Stand-in for the player's internal listener of its audio part, holding the player.
package app.dispatch2

class PlayerListener(val player: Player) {
    /** The player's flag and its listeners. */
    class Player {
        var flagEnabled = false
        val listeners = Listeners()
    }

    /** Sends an event to the player's listeners. */
    open class Listeners {
        open fun sendEvent(eventId: Int, event: Any) {}
    }
}
