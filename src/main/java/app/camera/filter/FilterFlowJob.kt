/*
 * Builds a copy of the filter list with the current filter marked selected and returns it with
 * that filter's index; two helpers run a transform and emit its result to a flow collector.
 */
package app.camera.filter

import com.veltelix.pirates.guess.filter.domain.model.filter.Filter
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType
import kotlinx.coroutines.flow.FlowCollector

suspend fun FilterFlowJob(
	self: CameraPreviewViewModel,
	currentFilter: Filter?,
	filters: List<Filter>
	): Pair<Int, List<Filter>> {
	if(currentFilter == null || filters.isEmpty()){
		return Pair<Int, List<Filter>>(-1, emptyList())
	}
	var have: Int = -1
	// With duplicate ids, every match is marked selected and the last index wins.
	val list = ArrayList<Filter>(filters.size).apply {
		for(v in filters.withIndex()){
			var element: Filter = v.value
			if(element.id == currentFilter.id){
				have= v.index
				element= element.copy(selected = true)

			}
			this += element
		}

	}
	// Assumes currentFilter's id occurs in filters, since have is used as an index.
	if(list[have].type == FilterType.UNKNOWN){
		self.unknownFilterEvents.send(Unit)
	}
	return Pair(have, list)
}
suspend inline fun <reified T : Any?, reified V : Any?> FilterFlowJobTransform(
	collector: FlowCollector<T>,
	value: V,
	transform: suspend (V) -> T
) {
	val it = transform(value)
	collector.emit(it)
}
suspend inline fun <reified T1: Any?, reified T2: Any?, reified R: Any?> FilterFlowJobCombine(
	collector: FlowCollector<R>,
	values: Array<Any?>,
	transform: suspend (T1, T2) -> R
) {
	val it = transform(values[0] as T1, values[1] as T2)
	collector.emit(it)
}
