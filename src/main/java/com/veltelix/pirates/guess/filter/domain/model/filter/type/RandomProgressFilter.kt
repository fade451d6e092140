/*
 * Holds the id of a RANDOM_PROGRESS filter, which Moshi reads from the JSON key "filter_id".
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.squareup.moshi.Json
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

data class RandomProgressFilter(
    @Json(name = "filter_id") val id: String = ""
) : FilterData(FilterType.RANDOM_PROGRESS)
