package app.mediacache

import android.content.Context

/** Plays the chosen sound of a filter (the camera and add-sound screens). */
class AudioCacheManager(private val context: Context)
