/*
 * Loads the filters, then the sound with a null argument.
 */
package app.camera.filter

suspend fun FilterLoadJob(instance: CameraPreviewViewModel) {
	instance.apply {
		loadFilters()
		loadSound(null)
	}
}
