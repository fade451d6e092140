/* Stand-in for Google Mobile Ads' reward item (see ../MobileAds.kt). */
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
