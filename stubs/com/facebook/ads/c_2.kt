// Stand-in for an obfuscated SDK-package class that the app's AdLoadOnFragment builds: the load
// callback that hands the end of an ad load on to the wrapped action.
package com.facebook.ads

import ads.interstitial.AdLoadCallback

class c_2(private val action: () -> Unit, private val kind: Int) : AdLoadCallback {
    override fun onLoadEnded() {
        action()
    }
}
