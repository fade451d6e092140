package com.veltelix.pirates.guess.filter.domain.model.record

import com.veltelix.pirates.guess.filter.R

/** The length of a recording (the camera screen lists its entries): value in seconds, label shown. */
enum class RecordTime(val value: Int, val label: Int) {
    _15S(15, R.string.record_time_15s),
    _30S(30, R.string.record_time_30s),
    _1M(60, R.string.record_time_1m),
    _2M(120, R.string.record_time_2m),
}
