/* Stand-in for the Meta Audience Network banner's parent API. */
package com.facebook.ads.internal.api

import android.content.res.Configuration

interface AdViewParentApi {
    fun onConfigurationChanged(newConfiguration: Configuration?)
}
