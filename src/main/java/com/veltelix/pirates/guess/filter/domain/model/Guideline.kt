package com.veltelix.pirates.guess.filter.domain.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.veltelix.pirates.guess.filter.R

/** The guideline's pages in page order: each page's text and picture. */
enum class Guideline(@StringRes val description: Int, @DrawableRes val thumbnail: Int) {
    GUIDE_1(R.string.guide_description_1, R.drawable.img_guide_1),
    GUIDE_2(R.string.guide_description_2, R.drawable.img_guide_2),
    GUIDE_3(R.string.guide_description_3, R.drawable.img_guide_3),
}
