/*
 * Stand-in for internals of the InMobi ads SDK (not rebuilt here), under the obfuscated names that
 * app.dispatch4.TaggedRunnable calls: its SDK cases run and do nothing.
 */
package com.inmobi.media

import android.content.Context
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout
import org.json.JSONObject

class b2_2 {
    companion object {
        @JvmStatic fun a(first: b2_2?, second: ViewGroup?) {}
        @JvmStatic fun a(first: b2_2?, second: android.view.View?) {}
    }
}

class i1_2 {
    companion object {
        @JvmStatic fun a(first: i1_2?, second: RelativeLayout?) {}
        @JvmStatic fun a(first: i1_2?) {}
    }
}

class i5_2 {
    companion object {
        @JvmStatic fun a(first: i5_2?, second: k0_2?) {}
    }
}

class ja_2 {
    companion object {
        @JvmStatic fun a(first: ja_2?, second: ma_2?) {}
    }
}

class k3_2 {
    companion object {
        @JvmStatic fun b(first: WindowInsets?, second: Context?) {}
        @JvmStatic fun a(first: Map<*, *>?, second: Context?) {}
        @JvmStatic fun a(first: Int?, second: Context?) {}
    }
}

class k7_2 {
    companion object {
        @JvmStatic fun a(first: Any?, second: k7_2?) {}
    }
}

class o0_2 {
    companion object {
        @JvmStatic fun a(first: j7?, second: w0_2?) {}
    }
}

class t5_2 {
    companion object {
        @JvmStatic fun a(first: t5_2?, second: W7_2?) {}
    }
}

class w0_2 {
    companion object {
        @JvmStatic fun a(first: Context?, second: w0_2?) {}
        @JvmStatic fun a(first: w0_2?, second: qb_2?) {}
        @JvmStatic fun a(first: w0_2?, second: JSONObject?) {}
    }
}

class x8_2 {
    companion object {
        @JvmStatic fun a(first: L7_2?, second: O7_2?) {}
    }
}

class y5_2 {
    companion object {
        @JvmStatic fun a(first: y5_2?, second: J1_2?) {}
    }
}

class k0_2
class ma_2
class j7
class W7_2
class qb_2
class L7_2
class O7_2
class J1_2

/** The pixel-copy result handler that app.dispatch4.PixelCopyCallback hands the copy's result to. */
class m9 {
    companion object {
        @JvmStatic fun a(holder: kotlin.jvm.internal.Ref.ObjectRef<*>, owner: m9, copyResult: Int) {}
    }
}

/* The statics that app.dispatch4.TaggedTask's SDK cases run. */
class k_2
class X0_2 { companion object { @JvmStatic fun b(first: k_2?) {} } }
class b_2 { companion object { @JvmStatic fun b(first: b_2?) {} } }
class b1 { companion object { @JvmStatic fun a(first: b1?) {} } }
class bc_2 { companion object { @JvmStatic fun a(first: bc_2?) {} } }
class g0_2
class f0_2 { companion object { @JvmStatic fun a(first: g0_2?) {} } }
class k1_2 { companion object { @JvmStatic fun a(first: k1_2?) {} } }
class l2_2 { companion object { @JvmStatic fun a(first: java.util.ArrayList<*>?) {} } }
class t6_2 { companion object { @JvmStatic fun a(first: t6_2?) {} } }
class u9 { companion object { @JvmStatic fun b(first: JSONObject?) {} } }
class wc_2
class vc_2 { companion object { @JvmStatic fun a(first: wc_2?) {} } }
