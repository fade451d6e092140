/*
 * Holds one filter as plain data: an id read from the JSON key filter_id, a question, and a list
 * of puzzle and phrase pairs.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.squareup.moshi.Json
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

data class QuizPasscodePhraseFilter(
    @Json(name = "filter_id")
    val id: String = "",

    val question: String = "",

    val data: List<QuizPasscodePhraseData> = emptyList(),
): FilterData(type = FilterType.QUIZ_PASSCODE_PHRASE) {
    /**
     * Both strings default to empty, like the outer fields.
     */
    data class QuizPasscodePhraseData(
        val puzzle: String = "",
        val phrase: String = "",
    )
}
