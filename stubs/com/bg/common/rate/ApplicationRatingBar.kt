// Stand-in for the rating bars of the app's common rating module (com.bg.common.rate; not
// available): a row of five items tagged "rate" that the app's RatingClickListener animates in and
// selects. ApplicationRatingBar's items are stars (a tap fills every star up to it), EmojiRatingBar's
// stand for faces (a tap selects that one). The score, 1 to 5, goes to onRatingChange.
package com.bg.common.rate

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.rating.RatingClickListener

open class RatingRow(context: Context, attrs: AttributeSet?, type: Int) : LinearLayout(context, attrs) {
    var score = 0
    var onRatingChange: ((Int) -> Unit)? = null

    init {
        gravity = Gravity.CENTER
        val size = (48 * resources.displayMetrics.density).toInt()
        repeat(5) { addView(ImageView(context).apply { tag = "rate" }, LayoutParams(size, size)) }
        RatingClickListener(this, type).ratingBar = this
    }
}

class ApplicationRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RatingRow(context, attrs, 2)

class EmojiRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RatingRow(context, attrs, 1)
