// Stand-in for the dots indicator library's adapter-change callback as the app's copied attacher
// (app/filter/paging/DotsIndicatorAttacher.kt) builds it: kind 15, the only one built, redraws the
// dots of the indicator it is given.
package app.lazy

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

class LazyDispatcher(private val target: Any, val kind: Int) : () -> Unit {
    // Kind 11 (the ad SDK copy's impression timeout that app.ads2.ImpressionTimer schedules) does nothing.
    override fun invoke() {
        if (kind != 11) (target as BaseDotsIndicator).refreshDots()
    }
}
