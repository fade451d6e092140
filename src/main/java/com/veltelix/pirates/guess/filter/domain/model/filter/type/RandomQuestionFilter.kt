/*
 * Describes a RANDOM_QUESTION filter: an id read from "filter_id", a question with its answer
 * strings, and a width defaulting to 170.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.squareup.moshi.Json
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

data class RandomQuestionFilter(
    @Json(name = "filter_id") val id: String = "",
    val width: Int = 170,
    val question: String = "",
    val answers: List<String> = listOf(),
) : FilterData(FilterType.RANDOM_QUESTION)
