/*
 * Animal quiz payload: JSON key filter_id fills id, alongside a question and a list of entries,
 * with its FilterData type always QUIZ_ANIMAL.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType
import com.squareup.moshi.Json

data class QuizAnimalFilter(
    @Json(name = "filter_id")
    val id: String = "",
    val question: String = "",
    val data: List<QuizAnimalData> = listOf()
) : FilterData(FilterType.QUIZ_ANIMAL) {

    /**
     * One quiz entry, whose JSON key result_name fills resultName.
     */
    data class QuizAnimalData(
        val puzzle: String = "",
        val result: String = "",
        @Json(name = "result_name")
        val resultName: String = ""
    )
}
