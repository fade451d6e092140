package app.filter

import androidx.lifecycle.ViewModel

/** A gallery of filters. */
class FilterGalleryViewModel : ViewModel()
