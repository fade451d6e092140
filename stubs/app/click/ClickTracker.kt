// Stand-in for an ad SDK's double-tap tracker (last tap time, double-tap flag).
package app.click

open class ClickTracker {
    var lastClickTime = 0L
    var doubleTap = false

    open fun handleTap() {}
}
