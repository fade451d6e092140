package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.squareup.moshi.Json
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

/**
 * The type is always THIS_OR_THAT: pairs to choose between by tilting the head to one side.
 */
data class ThisOrThatFilter(
    @Json(name = "filter_id")
    val id: String = "",

    val quizzes: List<Quiz> = emptyList(),
) : FilterData(type = FilterType.THIS_OR_THAT) {
    enum class Side { LEFT, RIGHT }

    /** One pair under its title, with a picture; answer is the side that counts as right. */
    data class Quiz(
        val title: String = "",
        val left: String = "",
        val right: String = "",
        val icon: String = "",
        val answer: Side? = null,
    )
}
