package selection

/** Whether the row last asked about can be selected. */
class SelectionState {
    var canSelect: Boolean = false
}
