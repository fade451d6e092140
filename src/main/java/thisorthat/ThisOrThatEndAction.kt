package thisorthat

import app.filter.view.ThisOrThatView
import app.util2.ViewClickHelper

/** The end of a swipe's exit animation: kind 0 the title's, any other the picture's; it hides. */
class ThisOrThatEndAction(private val view: ThisOrThatView, private val kind: Int) : Runnable {
    override fun run() {
        ViewClickHelper.invisible(if (kind == 0) view.binding.titleText else view.binding.iconImage)
    }
}
