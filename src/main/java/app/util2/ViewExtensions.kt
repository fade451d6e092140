package app.util2

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Shows the view and lets it take taps. */
fun View.makeClickable() {
    show()
    isClickable = true
}

fun View.setOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.setClickListener(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.setOnViewClick(action: (View) -> Unit) {
    setOnClickListener(action)
}

/** Loads an image (a URL, a path, a file or a resource id) into the view, placeholder first. */
fun ImageView.load(source: Any?, placeholder: Int? = null) {
    val request = Glide.with(this).load(source)
    (if (placeholder != null) request.placeholder(placeholder) else request).into(this)
}

fun ImageView.loadImage(source: Any?, placeholder: Int? = null) = load(source, placeholder)

/** This many density-independent pixels in pixels of the screen. */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
