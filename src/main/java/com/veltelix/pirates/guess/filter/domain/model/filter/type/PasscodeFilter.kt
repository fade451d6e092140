/*
 * Passcode payload holding only an id, with its FilterData type always PASSCODE.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter.type

import com.veltelix.pirates.guess.filter.domain.model.filter.FilterData
import com.veltelix.pirates.guess.filter.domain.model.filter.FilterType

data class PasscodeFilter(val id: String = "") : FilterData(FilterType.PASSCODE)
