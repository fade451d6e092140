package com.veltelix.pirates.guess.filter.domain.model.record

/** The camera screen's recording states, in the order RecordStateMapping numbers them. */
enum class RecordState {
    IDLE,
    TIMER,
    RECORDING,
    SAVING,
    FINISHED,
    ERROR,
}
