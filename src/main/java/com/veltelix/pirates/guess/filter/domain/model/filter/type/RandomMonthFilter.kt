package com.veltelix.pirates.guess.filter.domain.model.filter.type

import json.SerializedName
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

/**
 * Plain class: equality is by reference, not id; type is RANDOM_MONTHS.
 */
class RandomMonthFilter(
    @SerializedName(name = "filter_id")
    val id: String = "",
): FilterData(type = FilterType.RANDOM_MONTHS)
