/*
 * Bundles MyVideo rows under a date string; both default to empty.
 */
package com.veltelix.pirates.guess.filter.domain.model

data class VideoGroup(
    val date: String = "",
    val videos: List<MyVideo> = emptyList(),
)
