/*
 * Shows the empty view for an empty list of video groups and the recycler view otherwise, never
 * both. It then hands the list to the fragment's adapter.
 */
package videolibrary

import androidx.core.view.isVisible
import com.veltelix.pirates.guess.filter.domain.model.VideoGroup
import com.veltelix.pirates.guess.filter.presentation.page.home.library.LibraryFragment

class LibraryUpdateContinuation(
    private val fragment: LibraryFragment
) {

    suspend operator fun invoke(value: List<VideoGroup>) {
        val isEmpty = value.isEmpty()
        fragment.binding.emptyView.isVisible = isEmpty
        fragment.binding.recyclerView.isVisible = isEmpty.not()

        fragment.libraryAdapter.value.submitList(value)
    }
}
