package app.filter.info

import androidx.lifecycle.ViewModel

/** The details of one filter. */
class FilterDetailViewModel : ViewModel()
