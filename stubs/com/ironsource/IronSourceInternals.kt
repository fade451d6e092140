/*
 * Stand-ins for IronSource / LevelPlay SDK internals (not rebuilt here) under their compiled
 * names, with the statics that app.dispatch2.TaskRunnable kinds 17 to 27 call: they do nothing.
 */
package com.ironsource

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

class ck {
    companion object {
        @JvmStatic fun r(unit: ck, error: LevelPlayAdError, info: LevelPlayAdInfo) {}
        @JvmStatic fun b(unit: ck, activity: Activity, placement: String) {}
    }
}

class j4 {
    class d_2
}

class `j4$c` {
    companion object {
        @JvmStatic fun c(owner: j4, name: String, value: j4.d_2) {}
    }
}

class jf

class mi

class lk {
    companion object {
        @JvmStatic fun q(error: IronSourceError, unit: lk, info: LevelPlayAdInfo) {}
        @JvmStatic fun i(unit: lk, placement: String, activity: Activity) {}
    }
}

class nk {
    companion object {
        @JvmStatic fun d(context: Context, request: LevelPlayInitRequest, listener: LevelPlayInitListener) {}
    }
}

class pi {
    companion object {
        @JvmStatic fun c(request: InitRequest, context: Context, listener: InitListener) {}
    }
}

class q5_2 {
    companion object {
        @JvmStatic fun G(layout: q5_2, view: View, params: FrameLayout.LayoutParams) {}
    }
}

class w4_2 {
    companion object {
        @JvmStatic fun b(dispatcher: w4_2, listener: ImpressionDataListener, data: ImpressionData) {}
    }
}

class w6_2 {
    companion object {
        @JvmStatic fun b(unit: w6_2, first: mi, second: jf) {}
    }
}

class wl {
    companion object {
        @JvmStatic fun Q(unit: wl, data: AdapterNativeAdData, binder: AdapterNativeAdViewBinder) {}
    }
}
