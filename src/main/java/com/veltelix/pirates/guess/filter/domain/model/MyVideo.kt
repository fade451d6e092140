package com.veltelix.pirates.guess.filter.domain.model

import java.util.Date

/**
 * path and date have no defaults and must be given; id defaults to 0.
 */
data class MyVideo(
    val id: Int = 0,
    val path: String,
    val date : Date
)
