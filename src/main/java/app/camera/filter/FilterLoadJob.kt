package app.camera.filter

suspend fun FilterLoadJob(instance: FilterRepository) {
	instance.apply {
		// Filters load before the sound, which is requested with null.
		loadFilters()
		loadSound(null)
	}
}
