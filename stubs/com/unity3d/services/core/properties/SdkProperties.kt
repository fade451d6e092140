/* Stand-in for Unity Ads' SDK properties; its compiled static tells the listener of the init error. */
package com.unity3d.services.core.properties

import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class SdkProperties {
    companion object {
        @JvmStatic
        fun a(listener: IUnityAdsInitializationListener, error: UnityAds.UnityAdsInitializationError, message: String) =
            listener.onInitializationFailed(error, message)
    }
}
