// Stand-in for the separate language-onboarding module (not available): one row of its language list.
package com.language_onboard.data.model

data class LanguageSelector(val language: Language, val isCheck: Boolean)
