package com.veltelix.pirates.guess.filter.domain.model.record

/** The countdown before recording starts (the camera screen lists its entries). */
enum class CountdownTime {
    THREE,
}
