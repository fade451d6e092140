/* Stand-in for a Vungle SDK internal under its compiled name; its static does nothing. */
package com.vungle.ads.internal.load

class c_2 {
    class c {
        companion object {
            @JvmStatic fun a(file: java.io.File, item: c, request: com.vungle.ads.internal.downloader.i_2, owner: c_2) {}
        }
    }
}
