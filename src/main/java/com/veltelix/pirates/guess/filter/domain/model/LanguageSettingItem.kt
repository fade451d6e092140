/*
 * Pairs an AppLanguage with whether it is chosen, unselected unless stated.
 */
package com.veltelix.pirates.guess.filter.domain.model

data class LanguageSettingItem(
    val language: AppLanguage,
    val selected: Boolean = false
)
