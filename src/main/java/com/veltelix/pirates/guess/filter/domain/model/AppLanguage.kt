package com.veltelix.pirates.guess.filter.domain.model

import com.veltelix.pirates.guess.filter.R
import java.util.Locale

/**
 * A language the app can be shown in (the language settings list its entries): exCode is the
 * code kept as pref_language_code, flag its picture.
 */
enum class AppLanguage(val exCode: String, val flag: Int) {
    ENGLISH("en", R.drawable.ic_flag_en),
    FRENCH("fr", R.drawable.ic_flag_fr),
    GERMAN("de", R.drawable.ic_flag_de),
    SPANISH("es", R.drawable.ic_flag_es),
    PORTUGUESE("pt", R.drawable.ic_flag_pt),
    HINDI("hi", R.drawable.ic_flag_hi),
    INDONESIAN("in", R.drawable.ic_flag_in);

    /** The language's name in itself, e.g. "Deutsch". */
    val label: String
        get() = Locale(exCode).let { it.getDisplayLanguage(it) }.replaceFirstChar { it.uppercase() }
}
