package com.veltelix.pirates.guess.filter.domain.model

import com.squareup.moshi.Json

/**
 * Every property has a default, so FilterPreview() needs no arguments; id alone has no JSON name.
 */
data class FilterPreview(
    val id: Int = 0,

    @Json(name = "filter_id")
    val filterId: String = "",

    @Json(name = "url_video")
    val videoUrl: String = "",

    @Json(name = "url_thumb")
    val thumbnailUrl: String = "",

    @Json(name = "caption")
    val caption: String = "",

    @Json(name = "credit")
    val credit: String = "",

    @Json(name = "hashtag")
    val hashtag: String = "",

    @Json(name = "heart")
    val heart: String = "",

    @Json(name = "tracking")
    val tracking: String = ""
)
