package app.filter.detail

import com.veltelix.pirates.guess.filter.presentation.page.filter_preview_detail.FilterPreviewDetailFragment

class FragmentArgumentProvider(
    private val fragment: FilterPreviewDetailFragment,
    private val index: Int
) : () -> Any? {
    // Index 0 yields the fragment's arguments, any other index the fragment itself
    override fun invoke(): Any? {
        return when (index) {
            // Missing arguments throw here instead of returning null.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }
}
