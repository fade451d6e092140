// Stand-in for a Media3 PlayerControlView settings row (renamed package playerui): its control view.
package playerui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemHolder(view: View, @JvmField val renderer: ControlSurface) : RecyclerView.ViewHolder(view)
