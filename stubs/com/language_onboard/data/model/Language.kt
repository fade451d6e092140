// Stand-in for the separate language-onboarding module (not available): the languages it offers.
package com.language_onboard.data.model

enum class Language(val countryCode: String) {
    ENGLISH("en"),
    FRENCH("fr"),
    GERMAN("de"),
    SPANISH("es"),
    PORTUGUESE("pt"),
    HINDI("hi"),
    INDONESIA("in"),
    RUSSIA("ru"),
}
