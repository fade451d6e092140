package previews

import androidx.lifecycle.ViewModel

/** The preview grid of one category tab. */
class FilterPreviewViewModel : ViewModel()
