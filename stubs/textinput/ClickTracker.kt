// Stand-in for a click tracker (renamed package textinput) that ClickDispatcher kind 9 tells of a click.
package textinput

class ClickTracker {
    fun track() {}
}
