package filter.preview

/** The preview page's navigation argument: the filter whose preview it shows. */
data class FilterArgs(val filterId: String)
