package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * The second step of bringing a filter into view (DispatchTask mode 1): once the strip has jumped
 * to the position, an inner item is slid to the strip's centre. The first and last items are
 * centred by the strip's padding already.
 */
class ScrollToPositionTask(
    private val isEdge: Boolean,
    private val recyclerView: RecyclerView,
    private val position: Int,
) : Runnable {
    override fun run() {
        if (isEdge) return
        val item = recyclerView.layoutManager?.findViewByPosition(position) ?: return
        val offset = (item.left + item.right) / 2 - recyclerView.width / 2
        recyclerView.smoothScrollBy(offset, 0)
    }
}
