/* Stand-ins for AppLovin SDK postback internals under compiled names; the dispatch does nothing. */
package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

class d_2

class b_2 {
    companion object {
        @JvmStatic fun f(service: b_2, request: d_2, listener: AppLovinPostbackListener) {}
    }
}
