/* Stand-in for Unity Ads' implementation class; its compiled static answers the token listener with none. */
package com.unity3d.services.ads

import com.unity3d.ads.IUnityAdsTokenListener

class UnityAdsImplementation {
    companion object {
        @JvmStatic fun a(listener: IUnityAdsTokenListener) = listener.onUnityAdsTokenReady(null)
    }
}
