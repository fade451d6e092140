package app.soundcache

import android.content.Context

/** The cache of downloaded filter sounds, one for the app. */
class SoundCacheManager(private val context: Context)
