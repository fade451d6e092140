/* Stand-in for a Vungle SDK internal under its compiled name; its static does nothing. */
package com.vungle.ads.internal.load

class f_2 {
    companion object {
        @JvmStatic fun a(owner: e_2, util: com.vungle.ads.internal.util.m, request: com.vungle.ads.internal.downloader.k_2, executor: com.vungle.ads.internal.executor.e_2) {}
    }
}
