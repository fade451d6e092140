// Stand-ins for the dots indicator library's private pager wrappers, as the app's copied attacher
// (app/filter/paging/DotsIndicatorAttacher.kt) builds them: the indicator reads the pager's pages
// and hears its scrolling through them.
package pagers

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.filter.paging.PageChangeDispatcher
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/**
 * Adapts a ViewPager2, or a classic ViewPager set later, to the dots indicator's pager interface.
 * Count, current item and paging calls go straight to the pager, with 0 standing in for a missing
 * adapter or pager. Scroll events reach the indicator's helper through the one callback or
 * listener that add registers and remove unregisters.
 */
class ViewPager2Source(private val pager: ViewPager2) : BaseDotsIndicator.Pager {
    private var callback: ViewPager2.OnPageChangeCallback? = null
    override val count get() = pager.adapter?.itemCount ?: 0
    override val isEmpty get() = count == 0
    override val isNotEmpty get() = count > 0
    override val currentItem get() = pager.currentItem
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) = pager.setCurrentItem(item, smoothScroll)
    override fun removeOnPageChangeListener() {
        callback?.let { pager.unregisterOnPageChangeCallback(it) }
    }
    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        callback = PageChangeDispatcher(onPageChangeListenerHelper, 0).also { pager.registerOnPageChangeCallback(it) }
    }
}

class ViewPagerSource : BaseDotsIndicator.Pager {
    var viewPager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    override val count get() = viewPager?.adapter?.count ?: 0
    override val isEmpty get() = count == 0
    override val isNotEmpty get() = count > 0
    override val currentItem get() = viewPager?.currentItem ?: 0
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager?.setCurrentItem(item, smoothScroll)
    }
    override fun removeOnPageChangeListener() {
        listener?.let { viewPager?.removeOnPageChangeListener(it) }
    }
    override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
        listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                onPageChangeListenerHelper.onPageScrolled(position, positionOffset)
        }.also { viewPager?.addOnPageChangeListener(it) }
    }
}
