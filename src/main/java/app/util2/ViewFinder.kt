package app.util2

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view by id among the children of a binding's root (ViewBindings in the callers' form). */
object ViewFinder {
    @JvmStatic
    fun find(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
