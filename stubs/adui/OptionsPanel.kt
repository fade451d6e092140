// Stand-in for myTarget's options panel (renamed package adui): told which option a view selects.
package adui

import android.view.View

interface OptionsPanel {
    fun onSelect(option: Int, view: View)
}
