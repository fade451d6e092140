/*
 * Holds one filter: an id from the JSON key filter_id, a question, and characters that each have
 * an image string and a description.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.squareup.moshi.Json
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

data class RandomCharacterFilter(
    @Json(name = "filter_id")
    val id: String = "",

    val question: String = "",

    val characters: List<Character> = emptyList(),
): FilterData(type = FilterType.RANDOM_CHARACTER) {
    /**
     * Both fields default to empty strings.
     */
    data class Character(
        val image: String = "",

        val description: String = "",
    )
}
