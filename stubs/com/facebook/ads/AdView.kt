/*
 * Stand-in for the Meta Audience Network banner view (not rebuilt here) and its parent API; the
 * compiled accessor that forwards a configuration change does nothing.
 */
package com.facebook.ads

import android.content.Context
import android.content.res.Configuration
import android.widget.RelativeLayout

class AdView(context: Context) : RelativeLayout(context) {
    companion object {
        @JvmStatic fun `access$001`(view: AdView, configuration: Configuration?) {}
    }
}
