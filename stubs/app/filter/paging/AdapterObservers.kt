// Stand-ins for the dots indicator library's private adapter observers, as the app's copied attacher
// (DotsIndicatorAttacher) builds them: any change of the pager's data calls onChanged.
package app.filter.paging

import android.database.DataSetObserver
import androidx.recyclerview.widget.RecyclerView

class AdapterObserver(private val onChanged: () -> Any?, val kind: Int) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() { onChanged.invoke() }
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { onChanged.invoke() }
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { onChanged.invoke() }
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { onChanged.invoke() }
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { onChanged.invoke() }
}

class DataSetObserverAdapter(private val onChanged: () -> Any?, val kind: Int) : DataSetObserver() {
    override fun onChanged() { onChanged.invoke() }
}
