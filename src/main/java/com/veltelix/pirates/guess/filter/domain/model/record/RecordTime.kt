package com.veltelix.pirates.guess.filter.domain.model.record

/** The length of a recording (the camera screen lists its entries). */
enum class RecordTime {
    _2M,
}
