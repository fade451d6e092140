/*
 * Sealed set of two singleton events, so a when over ApplyEvent can be exhaustive.
 */
package com.veltelix.pirates.guess.filter.domain.model.record

sealed interface ApplyEvent {
    object KeepCurrent : ApplyEvent
    object ApplyNew : ApplyEvent
}
