/*
 * Stand-in for the myTarget SDK's star rating view (not rebuilt here) under the renamed package that
 * app.util.DispatchRunnable kind 0 draws: its size, spacing, rating, bitmap and star path.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path
import android.view.View

class StarsRatingView(context: Context) : View(context) {
    @JvmField var starSize = 0
    @JvmField var spacing = 0f
    @JvmField var rating = 0f
    lateinit var bitmap: Bitmap
    @JvmField var dirty = true

    /** count five-pointed stars of the given outer radius side by side, starting at x offset. */
    fun buildStarPath(radius: Int, offset: Int, count: Int): Path {
        val path = Path()
        for (star in 0 until count) {
            val cx = offset + radius + star * (2 * radius + spacing)
            for (point in 0 until 10) {
                val r = if (point % 2 == 0) radius.toFloat() else radius / 2.5f
                val angle = Math.PI / 5 * point - Math.PI / 2
                val x = (cx + r * Math.cos(angle)).toFloat()
                val y = (radius + r * Math.sin(angle)).toFloat()
                if (point == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
        }
        return path
    }

    companion object {
        @JvmField val starPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
