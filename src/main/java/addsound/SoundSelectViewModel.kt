package addsound

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.veltelix.pirates.guess.filter.domain.model.filter.Sound
import com.veltelix.pirates.guess.filter.domain.model.record.ApplyEvent
import data.SoundRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SoundSelectViewModel(
    savedStateHandle: SavedStateHandle,
    private val dependencies: SoundRepository
) : ViewModel() {

    /**
     * Fails fast at construction. A missing key and a key mapped to null each throw
     * IllegalArgumentException, so initialSound is never null afterwards.
     */
    private val initialSound: String = run {
        if (!savedStateHandle.contains("initialSound")) {
            throw IllegalArgumentException(
                "Required argument \"initialSound\" is missing and does not have an android:defaultValue"
            )
        }
        savedStateHandle.get<String>("initialSound")
            ?: throw IllegalArgumentException(
                "Argument \"initialSound\" is marked as non-null but was passed a null value"
            )
    }

    val events = Channel<Any>()

    val eventCollector = events.receiveAsFlow()

    /**
     * The first onStart flips this to false. A later resubscription, after stateIn stops sharing,
     * therefore does not reload the list.
     */
    val isFirst = AtomicBoolean(true)

    /**
     * Holds the currently selected sound.
     */
    val selectedSound =
        MutableStateFlow(Sound())

    /**
     * Holds the list of available sounds.
     */
    private val sounds = MutableStateFlow<List<Sound>>(emptyList())

    /**
     * The third element is always false here. Only the stateIn initial value carries true, so
     * consumers can tell nothing has been combined yet. In the list, the selected sound is marked.
     */
    private val soundState = combine(
        selectedSound,
        sounds
    ) { selected, list ->
        Triple(selected, list.map { it.copy(selected = it.url == selected.url) }, false)
    }

    val uiState: StateFlow<Triple<Sound, List<Sound>, Boolean>> =
        soundState
            .onStart {
                // Sounds are loaded only for the first subscription.
                if (isFirst.getAndSet(false)) {
                    loadSounds()
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                Triple(
                    Sound(),
                    emptyList(),
                    true
                )
            )

    /**
     * Loads the sounds in the background, then publishes the selected sound
     * (or an empty one when none was found) and the list.
     */
    suspend fun loadSounds() {
        var selected: Sound? = null
        // selected is assigned inside the block. It stays null when no sound's url equals
        // initialSound.
        val list = withContext(Dispatchers.Default) {
            val all = dependencies.getSounds()
            selected = all.firstOrNull { it.url == initialSound }
            all
        }
        // The selection is published before the list, so combine may emit once with the new
        // selection and the old list.
        selectedSound.value = selected ?: Sound()
        sounds.value = list
    }

    fun confirmSelectedSound() = applyEvent(ApplyEvent.ApplyNew)

    /**
     * The answer to the apply question: ApplyNew hands the selected sound back (the result bundle
     * of request_sound_update: its address, "" for none), KeepCurrent leaves with nothing (null).
     */
    fun applyEvent(event: ApplyEvent) {
        viewModelScope.launch {
            events.send(
                when (event) {
                    ApplyEvent.ApplyNew -> bundleOf("update_sound_key" to selectedSound.value.url)
                    ApplyEvent.KeepCurrent -> Unit
                }
            )
        }
    }
}
