package guideline

import androidx.lifecycle.ViewModel

/** The guideline screen: its pages and countdown. */
class GuidelineViewModel : ViewModel()
