package listing

/** A list of header rows and item rows; the selection guard asks it which rows can be chosen. */
interface ItemList {
    fun isHeader(position: Int): Boolean

    fun get(position: Int): Entry

    interface Entry {
        fun isSelectable(): Boolean
    }
}
