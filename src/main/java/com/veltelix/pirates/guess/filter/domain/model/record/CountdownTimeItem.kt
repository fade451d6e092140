/*
 * Pairs a CountdownTime with its selection flag, which is false unless given.
 */
package com.veltelix.pirates.guess.filter.domain.model.record

data class CountdownTimeItem(
    val time: CountdownTime,
    val isSelected: Boolean = false
)
