// Stand-in for myTarget's child view iterator (renamed package adui): the direct children of a view group.
package adui

import android.view.View
import android.view.ViewGroup

class ViewIterator(private val parent: ViewGroup) : Iterator<View> {
    private var index = 0

    override fun hasNext() = index < parent.childCount

    override fun next(): View = parent.getChildAt(index++)
}
