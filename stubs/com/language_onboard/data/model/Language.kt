// Stand-in for the separate language-onboarding module (not available): the languages it offers.
package com.language_onboard.data.model

import com.language_onboard.R

/** A language: its code, its name in itself and its flag. */
enum class Language(val countryCode: String, val countryName: String, val imageRes: Int) {
    ENGLISH("en", "English", R.drawable.ic_flag_en),
    FRENCH("fr", "Français", R.drawable.ic_flag_fr),
    GERMAN("de", "Deutsch", R.drawable.ic_flag_de),
    SPANISH("es", "Español", R.drawable.ic_flag_es),
    PORTUGUESE("pt", "Português", R.drawable.ic_flag_pt),
    HINDI("hi", "हिन्दी", R.drawable.ic_flag_hi),
    INDONESIA("in", "Bahasa Indonesia", R.drawable.ic_flag_in),
    RUSSIA("ru", "Русский", R.drawable.ic_flag_ru),
}
