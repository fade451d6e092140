package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.squareup.moshi.Json
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

/**
 * Plain class: equality is by reference, not id; type is RANDOM_MONTH.
 */
class RandomMonthFilter(
    @Json(name = "filter_id")
    val id: String = "",
): FilterData(type = FilterType.RANDOM_MONTH)
