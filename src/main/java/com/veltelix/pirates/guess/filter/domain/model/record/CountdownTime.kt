package com.veltelix.pirates.guess.filter.domain.model.record

import com.veltelix.pirates.guess.filter.R

/**
 * The countdown before recording starts (the camera screen lists its entries): value in seconds,
 * label shown, icon of the countdown button.
 */
enum class CountdownTime(val value: Int, val label: Int, val icon: Int) {
    THREE(3, R.string.countdown_3s, R.drawable.ic_countdown_3),
    FIVE(5, R.string.countdown_5s, R.drawable.ic_countdown_5),
    TEN(10, R.string.countdown_10s, R.drawable.ic_countdown_10),
}
