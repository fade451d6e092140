/*
 * Scales each visible child of a linear list by how far its center lies from the middle of the
 * list. A child at the middle stays at 1.0. A child at 90% of half the extent or farther shrinks
 * to 0.65. The scale is reapplied after every layout pass and after every scroll on the manager's
 * own axis; scroll calls on the other axis return 0. The vertical path measures with height, top
 * and bottom. `applyZoomScale` always measures horizontally, with width, left and right.
 */
package com.veltelix.pirates.guess.filter.presentation.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ZoomCenterLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // Children placed by a layout pass get their scale here rather than waiting for the first
        // scroll.
        applyZoomScale()
    }

    fun applyZoomScale() {
        val center = width / 2f

        // The distance at which the minimum scale is reached; children farther away are clamped to
        // it.
        val scaleDownStart = center * 0.9f

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val distance = Math.abs(center - childCenter)
            val clamped = distance.coerceAtMost(scaleDownStart)
            // Example: width 1000 gives center 500 and `scaleDownStart` 450. A child centered at
            // 275 is 225 away, giving 1 − 0.35 × 0.5 = 0.825. A child 600 away clamps to 450,
            // giving 0.65.
            val scale = 1f + (0.65f - 1f) * clamped / scaleDownStart // scale từ 1.0 về 0.65
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = if (orientation == HORIZONTAL) {
            // `super` scrolls first, so the decorated positions read below are the post-scroll
            // ones.
            super.scrollHorizontallyBy(dx, recycler, state).also {
                val center = width / 2f
                val scaleDownStart = center * 0.9f

                for (i in 0 until childCount) {
                    val child = getChildAt(i) ?: continue
                    val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    val distance = Math.abs(center - childCenter)
                    val clamped = distance.coerceAtMost(scaleDownStart)
                    val scale = 1f + (0.65f - 1f) * clamped / scaleDownStart // scale từ 1.0 về 0.65
                    child.scaleX = scale
                    child.scaleY = scale
                }
            }
        } else 0

        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = if (orientation == VERTICAL) {
            super.scrollVerticallyBy(dy, recycler, state).also {
                // Same formula as the horizontal path, but measured along the height using the top
                // and bottom edges.
                val center = height / 2f
                val scaleDownStart = center * 0.9f

                for (i in 0 until childCount) {
                    val child = getChildAt(i) ?: continue
                    val childCenter = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                    val distance = Math.abs(center - childCenter)
                    val clamped = distance.coerceAtMost(scaleDownStart)
                    val scale = 1f + (0.65f - 1f) * clamped / scaleDownStart // scale từ 1.0 về 0.65
                    child.scaleX = scale
                    child.scaleY = scale
                }
            }
        } else 0

        return scrolled
    }

}
