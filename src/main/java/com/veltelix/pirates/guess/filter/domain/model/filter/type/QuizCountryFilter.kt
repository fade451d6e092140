/*
 * Country quiz payload whose JSON key filter_id fills id, with its FilterData type always
 * QUIZ_COUNTRY and data empty by default.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType
import com.squareup.moshi.Json

data class QuizCountryFilter(
    @Json(name = "filter_id")
    val id: String = "",
    val data: List<QuizCountryData> = listOf()
) : FilterData(FilterType.QUIZ_COUNTRY) {

    /**
     * One entry pairing a puzzle with its result.
     */
    data class QuizCountryData(
        val puzzle: String = "",
        val result: String = ""
    )
}
