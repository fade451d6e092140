package guideline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import prefs.PrefsHolder

/**
 * The guideline screen: its countdown (timer: below 0 before it runs, then 3 down to 0) and the way on
 * to the camera (navigationEvent, once the guideline is recorded as gone through).
 */
class GuidelineViewModel(val repository: PrefsHolder) : ViewModel() {
    val _timer = MutableStateFlow(-1)
    val timer: StateFlow<Int> = _timer

    val events = MutableSharedFlow<Unit>()
    val navigationEvent: SharedFlow<Unit> = events

    fun startCountdown() {
        viewModelScope.launch { CountdownTimer(this@GuidelineViewModel).run() }
    }
}
