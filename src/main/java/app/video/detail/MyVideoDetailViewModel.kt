package app.video.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.VideoRepository

/** One saved video: play, share or delete it (navigation argument videoId). */
class MyVideoDetailViewModel(savedStateHandle: SavedStateHandle, val repository: VideoRepository) : ViewModel()
