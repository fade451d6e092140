package com.veltelix.pirates.guess.filter.domain.model

import Ca.p_2

/**
 * Every property has a default, so FilterPreview() needs no arguments; id alone has no p_2 name.
 */
data class FilterPreview(
    val id: Int = 0,

    @p_2(name = "filter_id")
    val filterId: String = "",

    @p_2(name = "url_video")
    val videoUrl: String = "",

    @p_2(name = "url_thumb")
    val thumbnailUrl: String = "",

    @p_2(name = "caption")
    val caption: String = "",

    @p_2(name = "credit")
    val credit: String = "",

    @p_2(name = "hashtag")
    val hashtag: String = "",

    @p_2(name = "heart")
    val heart: String = "",

    @p_2(name = "tracking")
    val tracking: String = ""
)
