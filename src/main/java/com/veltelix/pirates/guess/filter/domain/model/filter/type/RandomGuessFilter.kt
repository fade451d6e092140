/*
 * Holds one filter with an id from the JSON key filter_id, a title and a list of answer strings,
 * all defaulting to empty.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.squareup.moshi.Json
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

data class RandomGuessFilter(
    @Json(name = "filter_id")
    val id: String = "",

    val title: String = "",

    val answers: List<String> = emptyList(),
): FilterData(type = FilterType.RANDOM_GUESS)
