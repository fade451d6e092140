// Stand-in for AppLovin MAX's native ad.
package com.applovin.mediation.nativeAds

class MaxNativeAd
