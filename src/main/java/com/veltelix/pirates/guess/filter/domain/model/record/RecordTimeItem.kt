/*
 * Pairs a RecordTime with its selection flag, which is false unless given.
 */
package com.veltelix.pirates.guess.filter.domain.model.record

data class RecordTimeItem(
    val recordTime: RecordTime,
    val isSelected: Boolean = false
)
