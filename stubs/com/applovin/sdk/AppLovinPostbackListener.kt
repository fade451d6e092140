/* Stand-in for the AppLovin SDK's postback listener. */
package com.applovin.sdk

interface AppLovinPostbackListener {
    fun onPostbackSuccess(url: String)
    fun onPostbackFailure(url: String, errorCode: Int)
}
