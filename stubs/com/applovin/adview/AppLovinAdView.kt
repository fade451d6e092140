/* Stand-in for AppLovin's ad view. */
package com.applovin.adview

class AppLovinAdView
