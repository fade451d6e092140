package filter.preview

import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.guess.filter.domain.model.Category
import kotlinx.coroutines.launch

/**
 * Loads the page's preview from the catalogue (every preview is in the trending list): its texts go
 * to selectedItemFlow, then the page is told to play its video.
 */
fun FilterDetailViewModel.resume() {
    viewModelScope.launch(dispatcher.io) {
        val preview = repository.getFiltersByCategory(Category.TRENDING)
            .firstOrNull { it.filterId == filterArgs.filterId } ?: return@launch
        selectedItemFlow.value = preview
        eventSender.send(FilterDetailViewModel.Event.UrlChanged(preview.videoUrl))
    }
}
