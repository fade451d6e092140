/* Stand-ins for AppLovin SDK public types (not rebuilt here). */
package com.applovin.sdk

interface AppLovinAd

interface AppLovinBidTokenCollectionListener {
    fun onBidTokenCollected(token: String)
}

class AppLovinSdkInitializationConfiguration
