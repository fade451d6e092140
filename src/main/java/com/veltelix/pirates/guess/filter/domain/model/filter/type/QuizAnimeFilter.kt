/*
 * Anime quiz payload whose JSON key filter_id fills id, with its FilterData type always
 * QUIZ_ANIME.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType
import com.squareup.moshi.Json

data class QuizAnimeFilter(
    @Json(name = "filter_id")
    val id: String = "",
    val data: List<QuizAnimeData> = listOf()
) : FilterData(FilterType.QUIZ_ANIME) {

    /**
     * One entry pairing a puzzle with its result, both empty by default.
     */
    data class QuizAnimeData(
        val puzzle: String = "",
        val result: String = ""
    )
}
