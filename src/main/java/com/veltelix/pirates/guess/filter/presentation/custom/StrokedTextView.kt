/*
 * Draws text with an outline by rendering it twice from a `StaticLayout`: first stroked in
 * `strokeColor`, then filled in the default text color. It never calls `super.onDraw`, so only
 * this drawing appears. `onMeasure` widens the horizontal padding by half the stroke width and
 * records the width left for text. `onDraw` then rebuilds the layout at that width on every draw.
 */
package com.veltelix.pirates.guess.filter.presentation.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.veltelix.pirates.guess.filter.R

@SuppressLint("UseKtx")
class StrokedTextView : AppCompatTextView {

    /**
     * A separate paint, copied from the view's paint on each draw, so changing style and color
     * here leaves the `TextView`'s own paint untouched.
     */
    private val staticLayoutPaint: TextPaint by lazy {
        TextPaint()
    }
    private lateinit var staticLayout: StaticLayout
    private var layoutWidth: Int = 0
    /**
     * Holds the half-stroke already added to the padding, so the next measure pass can remove it
     * first. With `strokeWidth` 6, each pass removes 3 and adds 3, instead of growing the padding
     * by 3 every time.
     */
    private var appliedStrokePadding: Int = 0
    var strokeWidth: Float = 2f
    var strokeColor: Int = Color.BLACK

    constructor(ctx: Context, attr: AttributeSet?) : super(ctx, attr, 0) {
        val array = context.obtainStyledAttributes(attr, R.styleable.StrokedTextView)
        // Read as a pixel size with a 2 px default, so a missing attribute keeps the same width as
        // the field's initial value.
        strokeWidth = array.getDimensionPixelSize(
            R.styleable.StrokedTextView_stroke_width,
            2
        ).toFloat()
        strokeColor = array.getColor(R.styleable.StrokedTextView_stroke_color, Color.BLACK)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        try {
            staticLayoutPaint.set(paint)
            // Uses the width from the last `onMeasure`, which is 0 until the first measure pass.
            staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, staticLayoutPaint, layoutWidth)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).build()

            with(canvas) {
                save()
                // Shifts only by the start padding. Top padding is not applied to the drawn
                // layout.
                translate(paddingStart.toFloat(), 0f)

                with(staticLayoutPaint) {
                    // Stroke goes first and fill is painted over it, so only the half of the
                    // outline outside each glyph remains visible.
                    style = Paint.Style.STROKE
                    color = strokeColor
                    strokeWidth = this@StrokedTextView.strokeWidth
                    staticLayout.draw(canvas)

                    style = Paint.Style.FILL
                    // Takes the default color of the color state list, so state-specific text
                    // colors are not applied to the fill.
                    color = textColors.defaultColor
                    staticLayout.draw(canvas)
                }

                restore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setPadding(
            paddingStart - appliedStrokePadding + strokeWidth.toInt() / 2,
            paddingTop,
            paddingRight - appliedStrokePadding + strokeWidth.toInt() / 2,
            paddingBottom
        )
        appliedStrokePadding = strokeWidth.toInt() / 2
        // For example, a 300 px width spec with 11 px start and end padding gives a 278 px layout
        // width.
        layoutWidth = View.MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
