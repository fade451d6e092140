/* Stand-in for Unity Ads' load operation state and its compiled error report; it does nothing. */
package com.unity3d.services.ads.operation.load

import com.unity3d.ads.UnityAds

class LoadOperationState {
    companion object {
        @JvmStatic fun b(state: LoadOperationState, error: UnityAds.UnityAdsLoadError, message: String) {}
    }
}
