/*
 * A playable sound whose JSON key sound fills url, with elapsed and duration both starting at
 * DEFAULT_TIME.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter

import com.squareup.moshi.Json

data class Sound(
    val name: String = "",
    @Json(name = "sound")
    val url: String = "",
    val elapsed: String = DEFAULT_TIME,
    val duration: String = DEFAULT_TIME,
    val selected: Boolean = false
) {
    companion object {
        const val DEFAULT_TIME = "00:00"
    }
}
