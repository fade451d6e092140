/*
 * Open base that tags each filter payload subclass with its FilterType.
 */
package com.veltelix.pirates.guess.filter.domain.model.filter

open class FilterData(val type: FilterType)
