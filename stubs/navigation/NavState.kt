// Stand-in for the navigator state (renamed): its transitions and marking one complete.
package navigation

open class NavState(val transitions: Transitions) {
    class Transitions(val flow: Any?)

    open fun markComplete(entry: BackStackEntry) {}
}
