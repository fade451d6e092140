package com.veltelix.pirates.guess.filter.domain.model

import androidx.annotation.StringRes
import com.veltelix.pirates.guess.filter.R

/** The home tabs of the filter catalogue, in tab order; title is the tab's text. */
enum class Category(@StringRes val title: Int) {
    TRENDING(R.string.category_trending),
    ANIMAL(R.string.category_animal),
    ANIME(R.string.category_anime),
    COUNTRY(R.string.category_country),
    PREDICT(R.string.category_predict),
    PASSCODE(R.string.category_passcode),
    ;

    /** The tab's icon in the category tab layout; the categories have no pictures of their own. */
    val iconRes: Int get() = 0
}
