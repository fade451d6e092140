/* Stand-in for the myTracker SDK's campaign service (not rebuilt) and its compiled static; it does nothing. */
package com.my.tracker.campaign

import android.app.Service
import android.content.Intent
import android.os.IBinder

class CampaignService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic fun a(service: CampaignService, action: String, task: Runnable) {}
    }
}
