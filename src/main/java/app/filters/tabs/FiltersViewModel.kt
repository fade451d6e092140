package app.filters.tabs

import androidx.lifecycle.ViewModel

/** The home screen's category tabs. */
class FiltersViewModel : ViewModel()
