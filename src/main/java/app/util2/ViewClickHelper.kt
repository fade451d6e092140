package app.util2

import android.view.View
import android.view.ViewGroup

/** The view helpers in the form that Java-shaped callers use: ViewClickHelper.show(view). */
object ViewClickHelper {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun invisible(view: View) = view.invisible()

    /** A card's tap reactor: shown and taking taps (attach and setUp are its other names). */
    @JvmStatic
    fun attach(view: View) = view.makeClickable()

    @JvmStatic
    fun setUp(view: View) = view.makeClickable()

    /** Lets the taps through to what lies under the view. */
    @JvmStatic
    fun disableTouch(view: View) {
        view.isClickable = false
    }

    @JvmStatic
    fun onClick(view: View, action: () -> Any?) = view.onClick { action() }

    @JvmStatic
    fun setOnClick(view: View, action: () -> Any?) = view.setOnClick { action() }

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = view.setOnViewClick(action)

    @JvmStatic
    fun setOnViewClick(view: View, action: (View) -> Unit) = view.setOnViewClick(action)

    @JvmStatic
    fun setClickListener(view: View, action: () -> Unit) = view.setClickListener(action)

    @JvmStatic
    fun setClickCallback(view: View, action: () -> Unit) = view.setClickListener(action)

    /** A banner container whose ad failed: emptied and hidden. */
    @JvmStatic
    fun clearBanner(container: ViewGroup) {
        container.removeAllViews()
        container.hide()
    }
}
