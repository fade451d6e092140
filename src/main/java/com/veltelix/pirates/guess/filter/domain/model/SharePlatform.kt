package com.veltelix.pirates.guess.filter.domain.model

import com.veltelix.pirates.guess.filter.R

/** A place the share screen offers for the saved video: its name and icon. */
enum class SharePlatform(val title: Int, val icon: Int) {
    TIKTOK(R.string.share_tiktok, R.drawable.ic_share_tiktok),
    INSTAGRAM(R.string.share_instagram, R.drawable.ic_share_instagram),
    FACEBOOK(R.string.share_facebook, R.drawable.ic_share_facebook),
    MORE(R.string.share_more, R.drawable.ic_share_more),
}
