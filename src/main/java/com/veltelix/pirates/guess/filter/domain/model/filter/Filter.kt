/*
 * Moshi model of a filter; JSON key filter_id fills id, and a no-argument instance is an
 * unselected QUIZ_ANIMAL filter.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter

import com.squareup.moshi.Json

data class Filter(
    @Json(name = "filter_id")
    val id: String = "",
    val thumbnail: String = "",
    val name: String = "",
    val sound: String = "",
    val type: FilterType = FilterType.QUIZ_ANIMAL,
    val selected: Boolean = false
)
