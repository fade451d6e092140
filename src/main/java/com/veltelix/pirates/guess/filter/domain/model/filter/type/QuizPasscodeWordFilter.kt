/*
 * Holds one filter: an id from the JSON key filter_id, a question, and entries of two parts plus a
 * word.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.squareup.moshi.Json
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

data class QuizPasscodeWordFilter(
    @Json(name = "filter_id")
    val id: String = "",

    val question: String = "",

    val data: List<QuizPasscodeWordData> = emptyList(),
): FilterData(type = FilterType.QUIZ_PASSCODE_WORD) {
    /**
     * The JSON keys first_part and second_part map to the camelCase fields; word needs no mapping.
     */
    data class QuizPasscodeWordData(
        @Json(name = "first_part")
        val firstPart: String = "",

        @Json(name = "second_part")
        val secondPart: String = "",

        val word: String = "",
    )
}
