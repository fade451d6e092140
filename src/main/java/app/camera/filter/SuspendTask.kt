package app.camera.filter

import kotlinx.coroutines.CoroutineScope

/** A piece of the camera screen's work that the fragment launches in its view's scope. */
interface SuspendTask : suspend (CoroutineScope) -> Unit
