/*
 * Holds one filter: an id and two titles mapped from snake_case JSON keys, plus a list of
 * character strings.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.squareup.moshi.Json
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

/**
 * With every field defaulted, a no-argument instance is possible.
 */
data class RandomPairFilter(
    @Json(name = "filter_id")
    val id: String = "",

    @Json(name = "first_title")
    val firstTitle: String = "",

    @Json(name = "second_title")
    val secondTitle: String = "",

    val characters: List<String> = emptyList(),
): FilterData(type = FilterType.RANDOM_PAIR)
