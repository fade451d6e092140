package app.util2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** The image loading helper in the form that Java-shaped callers use. */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView, source: Any?, placeholder: Int?) = view.load(source, placeholder)

    /** Fetches the image into Glide's caches ahead of its first load. */
    @JvmStatic
    fun preload(context: Context, source: Any?) {
        Glide.with(context).load(source).preload()
    }
}
