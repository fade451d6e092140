package com.veltelix.ads.ads.utility

/** Posted on the event bus when an interstitial shown over a native backup has ended. */
class OnInterstitialAdDismiss
