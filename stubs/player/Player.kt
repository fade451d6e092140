// Stand-in for the media player library's builder and player internals (renamed here; the real
// ones keep these members package-private): the builder holds the suppliers the player is built
// with and whether it was built; the player keeps its listeners.
package player

import supply.ValueSupplier

interface LoadControl

class PlayerBuilder(val context: Any) {
    var buildCalled = false
    var trackSelectorSupplier: ValueSupplier? = null
    var loadControlSupplier: ValueSupplier? = null
}

class Player(val builder: PlayerBuilder) {
    val listenerSet = mutableSetOf<Any>()
}
