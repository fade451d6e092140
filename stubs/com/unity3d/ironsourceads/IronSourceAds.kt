/* Stand-ins for the IronSource Ads (Unity) init request and listener. */
package com.unity3d.ironsourceads

import com.ironsource.mediationsdk.logger.IronSourceError

class InitRequest(val appKey: String)

interface InitListener {
    fun onInitSuccess()
    fun onInitFailed(error: IronSourceError)
}
