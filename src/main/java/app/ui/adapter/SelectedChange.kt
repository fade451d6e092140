package app.ui.adapter

/** Partial-bind payload of the filter strip: only the selection changed. */
data class SelectedChange(val selected: Boolean)

/** Partial-bind payload of the record length list: only the selection changed. */
data class SelectedStateChange(val isSelected: Boolean)
