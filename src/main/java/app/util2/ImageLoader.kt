package app.util2

import android.widget.ImageView

/** The image loading helper in the form that Java-shaped callers use. */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView, source: Any?, placeholder: Int?) = view.load(source, placeholder)
}
