package com.veltelix.pirates.guess.filter.domain.model

import com.veltelix.pirates.guess.filter.R

/** An entry of the settings screen, in the order shown; title is its label. */
enum class Setting(val title: Int) {
    LANGUAGE(R.string.setting_language),
    GDPR_MESSAGE(R.string.setting_consent),
    FEEDBACK(R.string.feedback),
    SHARE_APP(R.string.setting_share),
    RATE_APP(R.string.setting_rate),
    PRIVACY_POLICY(R.string.setting_privacy),
}
