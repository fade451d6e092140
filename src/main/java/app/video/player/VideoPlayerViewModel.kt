package app.video.player

import androidx.lifecycle.ViewModel

/** A video player's state. */
class VideoPlayerViewModel : ViewModel()
