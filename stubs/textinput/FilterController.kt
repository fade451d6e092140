// Stand-in for Material's clear-text end icon delegate (renamed package textinput).
package textinput

import android.widget.EditText

class FilterController(@JvmField var searchInput: EditText?) {
    fun applyFilter() {}
}
