package app.mediacache

import android.content.Context

/** Plays a preview or saved video (the preview, result and video-detail screens). */
class VideoPlayerManager(private val context: Context)
