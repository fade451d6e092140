// Stand-ins for the Facebook SDK's codeless-events view path pieces, which the copied matcher
// (app.util2.ViewPathFinder) reads: one element of a view path, and the text and hint of a view.
package app.codeless

import android.view.View
import android.widget.TextView

class ViewPathNode(
    val className: String,
    val index: Int = -1,
    val id: Int = -1,
    val text: String = "",
    val tag: String = "",
    val description: String = "",
    val hint: String = "",
    val matchBitmask: Int = 0,
)

object ViewTextReader {
    fun getText(view: View): String = (view as? TextView)?.text?.toString() ?: ""

    fun getHint(view: View): String = (view as? TextView)?.hint?.toString() ?: ""
}
