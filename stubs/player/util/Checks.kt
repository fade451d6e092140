// Stand-in for the media player library's state check (renamed here; see player.Player).
package player.util

object Checks {
    @JvmStatic
    fun checkState(state: Boolean) = check(state)
}
