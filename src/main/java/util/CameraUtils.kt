package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs block in the view model's scope (cancelled when the view model is cleared). */
fun ViewModel.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

/** A count of seconds as minutes and seconds, e.g. 75 as "01:15". */
fun formatDuration(seconds: Int): String = "%02d:%02d".format(seconds / 60, seconds % 60)
