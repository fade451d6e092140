package com.veltelix.ads.ads.utility

/** Posted on the event bus when an onboarding page shows: the page's type. */
data class OnOnboardingItemChange(val type: String?)
